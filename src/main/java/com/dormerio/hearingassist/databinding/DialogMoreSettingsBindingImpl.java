/*
 * Binds four nullable values (sensitivity, beep volume and two support flags) onto a settings
 * dialog with two seek bars and three row containers. Each setter stores its value, ORs one bit
 * into mDirtyFlags, notifies property observers and asks for a rebind. executeBindings later takes
 * and clears the flags in one locked step and updates only the views whose bits are set. Bit 0x10
 * means "everything", so each view branch tests its own bit together with 0x10.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;

public class DialogMoreSettingsBindingImpl extends DialogMoreSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are needed by id but carry no binding expressions get fixed slots 6 and 7 in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_vol, 6);
        sViewsWithIds.put(R.id.tv_sensitivity, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;

    public DialogMoreSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 8-slot array: slots 0–5 come from views
        // carrying binding expressions, and slots 6–7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMoreSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has no cases.
        // The casts and their order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views, so the views do not keep
        // them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.seek.setTag(null);
        this.seekSensitivity.setTag(null);
        // Records this binding on the root view so that a later bind on the same root returns this
        // instance.
        setRootTag(root);
        // Runs last, so that every view field is assigned before the first rebind can read them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is one bit above the four variable bits 0x1–0x8. Plain assignment is enough
                // because 0x10 already matches every mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids that are not this layout's variables. An object of the wrong type
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sensitivity == variableId) {
            setSensitivity((java.lang.Integer) variable);
        }
        else if (BR.supportBeepVol == variableId) {
            setSupportBeepVol((java.lang.Boolean) variable);
        }
        else if (BR.supportSensitivity == variableId) {
            setSupportSensitivity((java.lang.Boolean) variable);
        }
        else if (BR.beepVol == variableId) {
            setBeepVol((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSensitivity(@Nullable java.lang.Integer Sensitivity) {
        this.mSensitivity = Sensitivity;
        synchronized(this) {
            // Bit 0x1 belongs to sensitivity and is read back through mask 0x11. Bits from several
            // setters accumulate, so calls made before a pass fold into one executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sensitivity);
        super.requestRebind();
    }
    @Override
    public void setSupportBeepVol(@Nullable java.lang.Boolean SupportBeepVol) {
        this.mSupportBeepVol = SupportBeepVol;
        synchronized(this) {
            // Bit 0x2 belongs to supportBeepVol and is read back through mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.supportBeepVol);
        super.requestRebind();
    }
    @Override
    public void setSupportSensitivity(@Nullable java.lang.Boolean SupportSensitivity) {
        this.mSupportSensitivity = SupportSensitivity;
        synchronized(this) {
            // Bit 0x4 belongs to supportSensitivity and is read back through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.supportSensitivity);
        super.requestRebind();
    }
    @Override
    public void setBeepVol(@Nullable java.lang.Integer BeepVol) {
        this.mBeepVol = BeepVol;
        synchronized(this) {
            // Bit 0x8 belongs to beepVol and is read back through mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.beepVol);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock means a setter that runs during this pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer sensitivity = mSensitivity;
        java.lang.Boolean supportBeepVol = mSupportBeepVol;
        java.lang.Boolean supportSensitivity = mSupportSensitivity;
        java.lang.Integer beepVol = mBeepVol;

        int javaLangIntegerSensitivity = 0;
        boolean javaLangBooleanSupportBeepVol = false;
        boolean javaLangBooleanSupportSensitivity = false;
        int javaLangIntegerBeepVol = 0;

        // Example: after only setSensitivity, dirtyFlags is 0x1. Then 0x1 & 0x11 is nonzero and
        // sensitivity is unboxed, while 0x1 & 0x12 is 0 and that branch is skipped. safeUnbox
        // turns a null into 0 or false.
        if ((dirtyFlags & 0x11L) != 0) {

                // read safeUnbox(sensitivity)
                javaLangIntegerSensitivity = androidx.databinding.ViewDataBinding.safeUnbox(sensitivity);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // read safeUnbox(supportBeepVol)
                javaLangBooleanSupportBeepVol = androidx.databinding.ViewDataBinding.safeUnbox(supportBeepVol);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // read safeUnbox(supportSensitivity)
                javaLangBooleanSupportSensitivity = androidx.databinding.ViewDataBinding.safeUnbox(supportSensitivity);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // read safeUnbox(beepVol)
                javaLangIntegerBeepVol = androidx.databinding.ViewDataBinding.safeUnbox(beepVol);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null supportBeepVol reaches the helper as false.
            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindVisibility(this.mboundView1, javaLangBooleanSupportBeepVol);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Both rows follow the single supportSensitivity flag, so they always receive the same
            // value.
            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindVisibility(this.mboundView3, javaLangBooleanSupportSensitivity);
            com.dormerio.hearingassist.helper.DataBindingHelperKt.bindVisibility(this.mboundView4, javaLangBooleanSupportSensitivity);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Beep volume sets both the maximum and the secondary progress to the same number, and
            // a null sets both to 0. The primary progress is not bound here.
            this.seek.setMax(javaLangIntegerBeepVol);
            this.seek.setSecondaryProgress(javaLangIntegerBeepVol);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Sensitivity drives seekSensitivity in the same way: max and secondary progress
            // become equal.
            this.seekSensitivity.setMax(javaLangIntegerSensitivity);
            this.seekSensitivity.setSecondaryProgress(javaLangIntegerSensitivity);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
