/*
 * Implements the register layout's bindings. It maps the inflated views into ten slots and keeps a
 * bitmask of which focus variables changed. On each binding pass it recolors only the row
 * underlines whose bit is set. A setter stores its value, ORs in its bit under the instance lock,
 * notifies listeners and requests a rebind. executeBindings later takes the mask and zeroes it
 * under the same lock before applying it. invalidateAll sets bit 0x10, which every underline mask
 * includes, so a full pass repaints all three rows.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.ui.viewmodel.IRegisterViewModel;
import com.dormerio.hearingassist.widget.TextButton;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the row underlines, found by their binding tags; the rest by id.
        sViewsWithIds.put(R.id.edtAccount, 4);
        sViewsWithIds.put(R.id.edtVerify, 5);
        sViewsWithIds.put(R.id.tvSendVerify, 6);
        sViewsWithIds.put(R.id.llPass, 7);
        sViewsWithIds.put(R.id.edtPass, 8);
        sViewsWithIds.put(R.id.tbRegister, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final View mboundView3;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-entry array: index 0 is the
        // root, 1 to 3 are the tagged underlines, and 4 to 9 are the views listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in field-name order, not in slot order.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (EditText) bindings[8]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextButton) bindings[9]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags are only needed while mapBindings runs, so each bound view's tag is reset to
        // null. setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass has all three underlines
        // available to paint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by 0x10, which alone
                // matches every mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, whether from a setter or from invalidateAll, counts as a pending
            // pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken. A value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.isAccountFocus == variableId) {
            setIsAccountFocus((Boolean) variable);
        }
        else if (BR.isPassFocus == variableId) {
            setIsPassFocus((Boolean) variable);
        }
        else if (BR.isVerifyFocus == variableId) {
            setIsVerifyFocus((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((IRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsAccountFocus(@Nullable Boolean IsAccountFocus) {
        this.mIsAccountFocus = IsAccountFocus;
        synchronized(this) {
            // The bit is set before the rebind request so the scheduled pass sees it. The lock
            // keeps this OR from racing the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isAccountFocus);
        super.requestRebind();
    }
    public void setIsVerifyFocus(@Nullable Boolean IsVerifyFocus) {
        this.mIsVerifyFocus = IsVerifyFocus;
        synchronized(this) {
            // Bit 0x2 selects only the verification row's underline in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVerifyFocus);
        super.requestRebind();
    }
    public void setIsPassFocus(@Nullable Boolean IsPassFocus) {
        this.mIsPassFocus = IsPassFocus;
        synchronized(this) {
            // Bit 0x4 selects only the password row's underline.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isPassFocus);
        super.requestRebind();
    }
    /**
     * Stores only. No expression reads the view model, so nothing is rebound.
     */
    public void setViewModel(@Nullable IRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A setter that runs during the pass
        // sets a fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The underline of the focused row turns blue.
        if ((dirtyFlags & 0x11L) != 0) {
            // Example: after setIsAccountFocus(true), dirtyFlags is 0x1. Since 0x1 & 0x11 is
            // nonzero, this row gets blue_4d8cff, while 0x1 & 0x12 and 0x1 & 0x14 are zero, so the
            // other rows are left alone. A null flag unboxes to false and paints gray0.
            this.mboundView1.setBackgroundResource(ViewDataBinding.safeUnbox(mIsAccountFocus) ? R.color.blue_4d8cff : R.color.gray0);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Same rule for the verification underline: it repaints when bit 0x2 or the full-pass
            // bit 0x10 is set.
            this.mboundView2.setBackgroundResource(ViewDataBinding.safeUnbox(mIsVerifyFocus) ? R.color.blue_4d8cff : R.color.gray0);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Same rule for the password underline: it repaints when bit 0x4 or 0x10 is set.
            this.mboundView3.setBackgroundResource(ViewDataBinding.safeUnbox(mIsPassFocus) ? R.color.blue_4d8cff : R.color.gray0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAccountFocus
        flag 1 (0x2L): isVerifyFocus
        flag 2 (0x4L): isPassFocus
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
