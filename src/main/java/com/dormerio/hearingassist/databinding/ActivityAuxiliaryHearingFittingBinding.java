/*
 * Gives the fitting screen typed access to its finger image, its grid list and six buttons, plus
 * three bindable values. The concrete setters for isLeft and isHorizontal mark the binding dirty
 * and request a rebind. That rebind recolours the buttons and swaps the visible button set.
 * setViewModel only stores its value, and each getter returns the value stored last.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingViewModel;
import com.dormerio.hearingassist.widget.MeasureRecyclerView;
import com.dormerio.hearingassist.widget.TextButton;

/**
 * Abstract base holding the views of R.layout.activity_auxiliary_hearing_fitting, the ear shown
 * (isLeft) and the orientation (isHorizontal), which picks the button set that is visible.
 */
public abstract class ActivityAuxiliaryHearingFittingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView finger;
    @NonNull
    public final MeasureRecyclerView rcView;
    @NonNull
    public final TextButton tvCompleteHorizontal;
    @NonNull
    public final TextButton tvCompleteVertical;
    @NonNull
    public final TextButton tvLeftHorizontal;
    @NonNull
    public final TextButton tvLeftVertical;
    @NonNull
    public final TextButton tvRightHorizontal;
    @NonNull
    public final TextButton tvRightVertical;
    @Bindable
    protected IAuxiliaryHearingFittingViewModel mViewModel;
    /**
     * Boxed and nullable; the concrete binding unboxes null as false, so an unset value highlights
     * the right-ear buttons.
     */
    @Bindable
    protected Boolean mIsLeft;
    /**
     * Null also counts as false here, which shows mboundView4 and hides mboundView1 in the
     * concrete binding.
     */
    @Bindable
    protected Boolean mIsHorizontal;
    /**
     * The view arguments follow field-name order, and the concrete binding maps each one from its
     * slot.
     */
    protected ActivityAuxiliaryHearingFittingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView finger, MeasureRecyclerView rcView,
        TextButton tvCompleteHorizontal, TextButton tvCompleteVertical, TextButton tvLeftHorizontal,
        TextButton tvLeftVertical, TextButton tvRightHorizontal, TextButton tvRightVertical) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finger = finger;
        this.rcView = rcView;
        this.tvCompleteHorizontal = tvCompleteHorizontal;
        this.tvCompleteVertical = tvCompleteVertical;
        this.tvLeftHorizontal = tvLeftHorizontal;
        this.tvLeftVertical = tvLeftVertical;
        this.tvRightHorizontal = tvRightHorizontal;
        this.tvRightVertical = tvRightVertical;
    }
    public abstract void setViewModel(@Nullable IAuxiliaryHearingFittingViewModel viewModel);
    @Nullable
    public IAuxiliaryHearingFittingViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The concrete setter stores the value, sets its dirty bit and requests a rebind, so the
     * screen only changes when that rebind runs.
     */
    public abstract void setIsLeft(@Nullable Boolean isLeft);
    @Nullable
    public Boolean getIsLeft() {
        return mIsLeft;
    }
    public abstract void setIsHorizontal(@Nullable Boolean isHorizontal);
    @Nullable
    public Boolean getIsHorizontal() {
        return mIsHorizontal;
    }
}
