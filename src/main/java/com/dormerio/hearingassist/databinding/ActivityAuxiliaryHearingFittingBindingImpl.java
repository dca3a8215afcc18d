/*
 * Finds eleven views for the fitting screen, passes eight of them to the base class and keeps the
 * three containers it drives itself. Setting isLeft or isHorizontal ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears all bits under the lock and runs only
 * the blocks whose bits were set. The view model is stored but never bound.
 */
package com.dormerio.hearingassist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.BR;
import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.helper.DataBindingHelperKt;
import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingViewModel;
import com.dormerio.hearingassist.widget.MeasureRecyclerView;
import com.dormerio.hearingassist.widget.TextButton;

public class ActivityAuxiliaryHearingFittingBindingImpl extends ActivityAuxiliaryHearingFittingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 carry expressions and are found by their binding tags; the rest by id.
        sViewsWithIds.put(R.id.rcView, 7);
        sViewsWithIds.put(R.id.finger, 8);
        sViewsWithIds.put(R.id.tvCompleteHorizontal, 9);
        sViewsWithIds.put(R.id.tvCompleteVertical, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Visible only when isHorizontal is true.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Visible only when isHorizontal is false or null.
     */
    @NonNull
    private final LinearLayout mboundView4;

    public ActivityAuxiliaryHearingFittingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slots 0 to 10: the root, slots 1 to 6 found by tag, and slots 7 to 10 found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAuxiliaryHearingFittingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in field-name order, not in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (MeasureRecyclerView) bindings[7]
            , (TextButton) bindings[9]
            , (TextButton) bindings[10]
            , (TextButton) bindings[2]
            , (TextButton) bindings[5]
            , (TextButton) bindings[3]
            , (TextButton) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // These four buttons were found by their binding tags, and clearing the tags removes those
        // markers.
        this.tvLeftHorizontal.setTag(null);
        this.tvLeftVertical.setTag(null);
        this.tvRightHorizontal.setTag(null);
        this.tvRightVertical.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit and falls inside both masks in executeBindings (0x9
                // and 0xa), so the first pass sets both the colours and the visibility.
                mDirtyFlags = 0x8L;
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
        if (BR.isHorizontal == variableId) {
            setIsHorizontal((Boolean) variable);
        }
        else if (BR.isLeft == variableId) {
            setIsLeft((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((IAuxiliaryHearingFittingViewModel) variable);
        }
        else {
            // An unknown id returns false, and a value of the wrong type for a known id throws
            // ClassCastException at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLeft(@Nullable Boolean IsLeft) {
        this.mIsLeft = IsLeft;
        synchronized(this) {
            // Sets bit 0x1 only, so the visibility block is skipped unless its own bit is also
            // set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLeft);
        // The rebind is requested, not run, so setting isLeft and isHorizontal back to back merges
        // into one pass with flags 0x3.
        super.requestRebind();
    }
    public void setIsHorizontal(@Nullable Boolean IsHorizontal) {
        this.mIsHorizontal = IsHorizontal;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isHorizontal);
        super.requestRebind();
    }
    /**
     * Stores only. No expression reads the view model, so nothing is rebound.
     */
    public void setViewModel(@Nullable IAuxiliaryHearingFittingViewModel ViewModel) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs meanwhile leaves
            // its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        // The ear shown colours its buttons (left blue, right cyan, the other gray); landscape
        // shows the button column beside the grid, portrait the row below it.
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns null into false. So null or false gives left gray_6666 and right
            // blue_05bcc1, and true gives left blue_4d8cff and right gray_6666.
            boolean isLeft = ViewDataBinding.safeUnbox(mIsLeft);
            int leftColor = isLeft ? R.color.blue_4d8cff : R.color.gray_6666;
            int rightColor = isLeft ? R.color.gray_6666 : R.color.blue_05bcc1;
            // Both orientations' buttons are coloured, so the hidden set already has the right
            // colours when it appears.
            DataBindingHelperKt.bindBackgroundColor(this.tvLeftHorizontal, leftColor);
            DataBindingHelperKt.bindBackgroundColor(this.tvLeftVertical, leftColor);
            DataBindingHelperKt.bindBackgroundColor(this.tvRightHorizontal, rightColor);
            DataBindingHelperKt.bindBackgroundColor(this.tvRightVertical, rightColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            boolean isHorizontal = ViewDataBinding.safeUnbox(mIsHorizontal);
            // Exactly one container is visible: true shows mboundView1, while false or null shows
            // mboundView4.
            DataBindingHelperKt.bindVisibility(this.mboundView1, isHorizontal);
            DataBindingHelperKt.bindVisibility(this.mboundView4, !isHorizontal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLeft
        flag 1 (0x2L): isHorizontal
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
