/*
 * Builds the prompt screen's binding. The root frame and four id-tagged views are mapped into five
 * slots and handed to the base in field order, then a full rebind is scheduled. The layout binds
 * nothing, so the rebind cycle only sets and clears one flag, and the view model is simply held.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.ui.viewmodel.IPromptViewModel;
import com.dormerio.hearingassist.widget.NoScrollViewPager;

public class ActivityPromptBindingImpl extends ActivityPromptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, found by its layout tag; every other view is found by its id.
        sViewsWithIds.put(R.id.outer, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.left, 3);
        sViewsWithIds.put(R.id.right, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityPromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 must exceed the largest slot, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in field-name order, not in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[1]
            , (ImageView) bindings[4]
            , (NoScrollViewPager) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's lookup tag, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag means a full rebind. It stays set, and hasPendingBindings stays
                // true, until executeBindings runs.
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
        // 42 is the binding id of the "viewModel" variable
        if (BR.viewModel == variableId) {
            setViewModel((IPromptViewModel) variable);
        }
        else {
            // Unknown ids report false. The viewModel branch throws on a value that is not an
            // IPromptViewModel.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores only. The layout has no expressions, so nothing is rebound.
     */
    public void setViewModel(@Nullable IPromptViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so changes are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
