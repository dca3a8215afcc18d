/*
 * Finds the sheet's three buttons by id, passes them to the abstract base, and keeps one dirty bit
 * that the framework reads and clears. The constructor maps four slots, casts them, moves the tag
 * onto this binding and schedules a first pass. Every pass after that only zeroes the flag.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.widget.TextButton;

/**
 * Only the root carries a binding tag. The three buttons are found by id.
 */
public class DialogStripSheetBindingImpl extends DialogStripSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1 to 3 in layout order, modify first, within the array of 4 requested
        // from mapBindings.
        sViewsWithIds.put(R.id.tb_modify, 1);
        sViewsWithIds.put(R.id.tb_delete, 2);
        sViewsWithIds.put(R.id.tb_cancel, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogStripSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogStripSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants tbCancel, tbDelete and tbModify in that order, so the slots go in
        // reversed as 3, 2 and 1. For example, tb_modify sits in slot 1 and is passed last.
        super(bindingComponent, root, 0
            , (TextButton) bindings[3]
            , (TextButton) bindings[2]
            , (TextButton) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is consumed and then cleared. setRootTag records this binding on
        // the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value. Bit 0 flags a pending pass, and
                // requestRebind schedules executeBindings to clear it.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
