/*
 * Declares the typed view handles and the bindable variables of the register screen, and leaves
 * the change tracking to a subclass. The constructor receives views the subclass has already
 * located and stores each one once. The abstract setters are the path that records a change and
 * schedules a rebind. The getters only read the protected fields back, returning null for any
 * variable not yet set.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IRegisterViewModel;
import com.dormerio.hearingassist.widget.TextButton;

/**
 * Abstract base holding the views of R.layout.activity_register and the focus flag of each input
 * row. The flags must be changed through their setters, which mark them dirty.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtAccount;
    @NonNull
    public final EditText edtPass;
    @NonNull
    public final EditText edtVerify;
    @NonNull
    public final LinearLayout llPass;
    @NonNull
    public final TextButton tbRegister;
    @NonNull
    public final TextView tvSendVerify;
    @Bindable
    protected IRegisterViewModel mViewModel;
    /**
     * Null counts as not focused when an underline color is picked, because the subclass unboxes
     * it with false as the default.
     */
    @Bindable
    protected Boolean mIsAccountFocus;
    @Bindable
    protected Boolean mIsVerifyFocus;
    @Bindable
    protected Boolean mIsPassFocus;
    /**
     * _localFieldCount goes straight to ViewDataBinding. The views are assigned by position, so a
     * subclass must pass them in exactly this parameter order.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edtAccount, EditText edtPass, EditText edtVerify, LinearLayout llPass,
        TextButton tbRegister, TextView tvSendVerify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtAccount = edtAccount;
        this.edtPass = edtPass;
        this.edtVerify = edtVerify;
        this.llPass = llPass;
        this.tbRegister = tbRegister;
        this.tvSendVerify = tvSendVerify;
    }
    /**
     * Unlike the three focus setters, the subclass version stores the model without marking
     * anything dirty or requesting a pass.
     */
    public abstract void setViewModel(@Nullable IRegisterViewModel viewModel);
    @Nullable
    public IRegisterViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setIsAccountFocus(@Nullable Boolean isAccountFocus);
    @Nullable
    public Boolean getIsAccountFocus() {
        return mIsAccountFocus;
    }
    public abstract void setIsVerifyFocus(@Nullable Boolean isVerifyFocus);
    @Nullable
    public Boolean getIsVerifyFocus() {
        return mIsVerifyFocus;
    }
    public abstract void setIsPassFocus(@Nullable Boolean isPassFocus);
    @Nullable
    public Boolean getIsPassFocus() {
        return mIsPassFocus;
    }
}
