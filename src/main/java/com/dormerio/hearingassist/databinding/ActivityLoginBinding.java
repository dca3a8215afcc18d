/*
 * Base type for the login screen's binding. It exposes the account and password fields, the
 * buttons and the protocol links, and keeps four bindable values. The getters here return stored
 * values. The subclass's setters store them, mark them dirty and request a rebind, so a getter
 * read right after a setter already gives the new value, even before the views change.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.ILoginViewModel;
import com.dormerio.hearingassist.widget.TextButton;

/**
 * Abstract base holding the views of R.layout.activity_login and its login-mode and focus flags.
 * The flags must be changed through their setters, which mark them dirty.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbProtocol;
    @NonNull
    public final EditText edtAccount;
    @NonNull
    public final EditText edtPass;
    @NonNull
    public final ImageView ivPass;
    @NonNull
    public final TextView protocolOfPrivacy;
    @NonNull
    public final TextView protocolOfService;
    @NonNull
    public final TextView qq;
    @NonNull
    public final TextButton tbLogin;
    @NonNull
    public final TextView tvForget;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvSendVerify;
    @NonNull
    public final TextView wechat;
    /**
     * Held for the screen's code. No rebind reads it.
     */
    @Bindable
    protected ILoginViewModel mViewModel;
    /**
     * Null reads as false on rebind, which passes true into the send-code button's bindVisibility
     * call.
     */
    @Bindable
    protected Boolean mIsPassword;
    /**
     * Each focus flag drives one row's background, and focus2 also sets the password icon's
     * selected state. Null reads as false, which gives the gray0 look.
     */
    @Bindable
    protected Boolean mIsAccountFocus1;
    @Bindable
    protected Boolean mIsAccountFocus2;
    /**
     * Views arrive in the order of their field names, not their layout slots. The subclass maps
     * each slot to its parameter.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbProtocol, EditText edtAccount, EditText edtPass, ImageView ivPass,
        TextView protocolOfPrivacy, TextView protocolOfService, TextView qq, TextButton tbLogin,
        TextView tvForget, TextView tvRegister, TextView tvSendVerify, TextView wechat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbProtocol = cbProtocol;
        this.edtAccount = edtAccount;
        this.edtPass = edtPass;
        this.ivPass = ivPass;
        this.protocolOfPrivacy = protocolOfPrivacy;
        this.protocolOfService = protocolOfService;
        this.qq = qq;
        this.tbLogin = tbLogin;
        this.tvForget = tvForget;
        this.tvRegister = tvRegister;
        this.tvSendVerify = tvSendVerify;
        this.wechat = wechat;
    }
    public abstract void setViewModel(@Nullable ILoginViewModel viewModel);
    @Nullable
    public ILoginViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setIsPassword(@Nullable Boolean isPassword);
    @Nullable
    public Boolean getIsPassword() {
        return mIsPassword;
    }
    public abstract void setIsAccountFocus1(@Nullable Boolean isAccountFocus1);
    @Nullable
    public Boolean getIsAccountFocus1() {
        return mIsAccountFocus1;
    }
    public abstract void setIsAccountFocus2(@Nullable Boolean isAccountFocus2);
    @Nullable
    public Boolean getIsAccountFocus2() {
        return mIsAccountFocus2;
    }
}
