/*
 * Maps the captcha dialog's five slots and keeps the code variable in step with its image. setCode
 * sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. Either bit matches the 0x3 mask
 * in executeBindings, which reads the image URL from the current code and hands it to bindImgUrl.
 * The input field and the buttons carry no expressions, so they are never touched after
 * construction.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.helper.DataBindingHelperKt;
import com.dormerio.hearingassist.http.model.PicCode;
import com.dormerio.hearingassist.widget.TextButton;

/**
 * Binds the picture captcha dialog. The captcha image in slot 1 loads code.img through bindImgUrl;
 * the edit field and the two buttons are found by id.
 */
public class DialogCodeBindingImpl extends DialogCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not listed: the image view carries a binding expression, so mapBindings finds
        // it by its tag instead.
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tb_cancel, 3);
        sViewsWithIds.put(R.id.tb_confirm, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public DialogCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the image, the edit text, and the cancel and confirm buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TextButton) bindings[3]
            , (TextButton) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass calls bindImgUrl even if setCode is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 6 is the binding id of the "code" variable
        if (BR.code == variableId) {
            setCode((PicCode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCode(@Nullable PicCode Code) {
        this.mCode = Code;
        synchronized(this) {
            // The bit is set before the rebind request so the scheduled pass includes the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.code);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the lock, so a setCode arriving mid-pass leaves
            // its bit set for a following pass.
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the null check and getImg see the same object
        // even if setCode runs at the same time.
        PicCode code = mCode;
        String codeImg = null;

        // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 is nonzero, so the branch
        // runs. After a setCode the mask is 0x1, which takes the same branch.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no code set, codeImg stays null and bindImgUrl still runs with that null.
            if (code != null) {
                // read code.img
                codeImg = code.getImg();
            }
            // A null image leaves the previous picture in place.
            DataBindingHelperKt.bindImgUrl(this.mboundView1, codeImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): code
        flag 1 (0x2L): null
    flag mapping end*/
}
