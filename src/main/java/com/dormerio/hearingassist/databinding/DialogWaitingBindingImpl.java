/*
 * Finds the waiting dialog's indicator and prompt by id, passes them to the abstract base, and
 * keeps one dirty bit for the framework. The constructor maps three slots, casts them, moves the
 * root's tag onto this binding and schedules a first pass. With nothing bound, each pass only
 * clears the flag.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.R;
import com.dravetra.loading.LoadingView;

/**
 * Only the root carries a binding tag. The indicator and the prompt are found by id.
 */
public class DialogWaitingBindingImpl extends DialogWaitingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 fill the three-element array from mapBindings, and slot 0 is the root. A
        // new view needs both a new entry here and a larger count.
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.prompt, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogWaitingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogWaitingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the base's parameters here, so slot 1 becomes loading and slot 2
        // becomes prompt.
        super(bindingComponent, root, 0
            , (LoadingView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is consumed and cleared. setRootTag then stores this binding on
        // the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones start value. Bit 0 marks a pending pass, and
                // requestRebind schedules executeBindings, which sets the flags to 0.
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
