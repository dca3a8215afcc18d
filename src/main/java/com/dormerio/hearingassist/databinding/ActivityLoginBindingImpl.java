/*
 * Builds and drives the login screen's binding. The constructors map the view tree into fifteen
 * slots, hand the named views to the base, clear the lookup tags and schedule a first full rebind.
 * Each of the three Boolean setters sets its own dirty bit and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and updates only the views whose bit, or the
 * full-rebind bit 0x10L, is set. The view model is stored but never read during a rebind.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.helper.DataBindingHelperKt;
import com.dormerio.hearingassist.ui.viewmodel.ILoginViewModel;
import com.dormerio.hearingassist.widget.TextButton;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 carry expressions and are found by their binding tags; the rest by id.
        sViewsWithIds.put(R.id.edtAccount, 5);
        sViewsWithIds.put(R.id.edtPass, 6);
        sViewsWithIds.put(R.id.tbLogin, 7);
        sViewsWithIds.put(R.id.tvRegister, 8);
        sViewsWithIds.put(R.id.tvForget, 9);
        sViewsWithIds.put(R.id.cbProtocol, 10);
        sViewsWithIds.put(R.id.protocolOfService, 11);
        sViewsWithIds.put(R.id.protocolOfPrivacy, 12);
        sViewsWithIds.put(R.id.qq, 13);
        sViewsWithIds.put(R.id.wechat, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView4;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0, the row views, ivPass and tvSendVerify at 1 to 4, and the
        // id-mapped views at 5 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in field-name order, not in slot order.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[10]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextButton) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            );
        // Clears the binding tags the lookup matched on for each slot view. The root then gets
        // this binding as its tag.
        this.ivPass.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvSendVerify.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which every mask in executeBindings includes, so
                // all three view groups update on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are tested one by one. A value of the wrong type throws at its cast, and an unknown
        // id returns false.
        if (BR.isAccountFocus1 == variableId) {
            setIsAccountFocus1((Boolean) variable);
        }
        else if (BR.isAccountFocus2 == variableId) {
            setIsAccountFocus2((Boolean) variable);
        }
        else if (BR.isPassword == variableId) {
            setIsPassword((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ILoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPassword(@Nullable Boolean IsPassword) {
        // The value is stored before the dirty bit is set, so a rebind that sees the bit also sees
        // the new value.
        this.mIsPassword = IsPassword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this bindable property, then schedules a rebind. Setters called
        // before it runs add their bits with OR and share one pass.
        notifyPropertyChanged(BR.isPassword);
        super.requestRebind();
    }
    public void setIsAccountFocus1(@Nullable Boolean IsAccountFocus1) {
        this.mIsAccountFocus1 = IsAccountFocus1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isAccountFocus1);
        super.requestRebind();
    }
    public void setIsAccountFocus2(@Nullable Boolean IsAccountFocus2) {
        this.mIsAccountFocus2 = IsAccountFocus2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAccountFocus2);
        super.requestRebind();
    }
    /**
     * Stores only. No expression reads the view model, so nothing is rebound.
     */
    public void setViewModel(@Nullable ILoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called while the views update
            // sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The send-code button shows only in code mode; each focus flag marks its own row, and
        // the password row's icon selector shows the selected state.
        if ((dirtyFlags & 0x11L) != 0) {
            // Example: setIsPassword(true) sets 0x1L. 0x1L & 0x11L is non-zero, so false goes to
            // bindVisibility for the send-code button. A null value unboxes to false and passes
            // true.
            DataBindingHelperKt.bindVisibility(this.tvSendVerify, !ViewDataBinding.safeUnbox(mIsPassword));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // After setIsAccountFocus1(true) alone, the flags are 0x2L, so only this branch runs
            // and picks blue_4d8cff. False or null picks gray0.
            this.mboundView1.setBackgroundResource(ViewDataBinding.safeUnbox(mIsAccountFocus1) ? R.color.blue_4d8cff : R.color.gray0);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Unboxed once and used for both calls, so the icon's selected state and the row
            // colour always agree.
            boolean isAccountFocus2 = ViewDataBinding.safeUnbox(mIsAccountFocus2);
            this.ivPass.setSelected(isAccountFocus2);
            this.mboundView4.setBackgroundResource(isAccountFocus2 ? R.color.blue_4d8cff : R.color.gray0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPassword
        flag 1 (0x2L): isAccountFocus1
        flag 2 (0x4L): isAccountFocus2
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
