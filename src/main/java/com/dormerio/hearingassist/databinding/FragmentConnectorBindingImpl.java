/*
 * Finds the connector fragment's eleven views by id, passes them to the abstract base, and accepts
 * a view model through setVariable or setViewModel. The constructor maps twelve slots, casts them,
 * moves the root tag onto this binding and requests a first pass. The view model is only stored
 * and never observed, so each pass just clears the dirty flags.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.ui.viewmodel.IConnectorViewModel;
import com.dormerio.hearingassist.widget.TextButton;
import com.dravetra.loading.LoadingView;

public class FragmentConnectorBindingImpl extends FragmentConnectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, found by its layout tag; every other view is found by its id.
        sViewsWithIds.put(R.id.titleBar, 1);
        // Ids take slots 1 to 11 in layout order. The array of 12 requested from mapBindings is
        // this root plus these eleven.
        sViewsWithIds.put(R.id.ivEnable, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.tvBleState, 4);
        sViewsWithIds.put(R.id.tvConnect, 5);
        sViewsWithIds.put(R.id.tvHearing, 6);
        sViewsWithIds.put(R.id.llModelLayout, 7);
        sViewsWithIds.put(R.id.tvRapid, 8);
        sViewsWithIds.put(R.id.rapidGuideVideo, 9);
        sViewsWithIds.put(R.id.tvProfessional, 10);
        sViewsWithIds.put(R.id.professionalGuideVideo, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentConnectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 12 is one root slot plus the eleven id entries. Adding an id without raising it
        // leaves no slot for the new view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentConnectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in field-name order, not in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LoadingView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (View) bindings[1]
            , (TextView) bindings[4]
            , (TextButton) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            );
        // The root's layout tag is consumed and then cleared. setRootTag records this binding on
        // the root so it can be looked up from the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a pending full pass. setViewModel sets no bit, so only this
                // method and the all-ones initializer make the binding dirty.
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
        // Returns false for any id other than BR.viewModel, telling the caller the variable was
        // not taken. A value of the wrong type fails the cast instead.
        boolean variableSet = true;
        // 42 is the binding id of the "viewModel" variable
        if (BR.viewModel == variableId) {
            setViewModel((IConnectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores only. The layout has no expressions, so nothing is rebound.
     */
    public void setViewModel(@Nullable IConnectorViewModel ViewModel) {
        // A null argument passes the caller's cast and clears the stored view model. No dirty bit
        // is set and no change is announced.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the local field count is 0. Any call here therefore reports
        // no change and schedules no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads the view model, so a pass only resets the flags. Holding the lock
            // keeps hasPendingBindings from seeing a half-done update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
