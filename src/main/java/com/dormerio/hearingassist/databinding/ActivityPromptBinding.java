/*
 * Base type for the prompt screen's binding. It exposes the two arrow images, the outer view and
 * the NoScrollViewPager, and stores an IPromptViewModel. The subclass fills the fields once from
 * the mapped views and supplies setViewModel.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptViewModel;
import com.dormerio.hearingassist.widget.NoScrollViewPager;

/**
 * Abstract base holding the views of R.layout.activity_prompt; the fields are set once in the constructor
 * and are never null.
 */
public abstract class ActivityPromptBinding extends ViewDataBinding {
    @NonNull
    public final ImageView left;
    @NonNull
    public final View outer;
    @NonNull
    public final ImageView right;
    @NonNull
    public final NoScrollViewPager viewPager;
    /**
     * No expression reads it. getViewModel returns the last stored model, or null.
     */
    @Bindable
    protected IPromptViewModel mViewModel;
    /**
     * Arguments arrive in the order left, outer, right, viewPager, while their layout slots are 3,
     * 1, 4, 2.
     */
    protected ActivityPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView left, View outer, ImageView right, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.left = left;
        this.outer = outer;
        this.right = right;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable IPromptViewModel viewModel);
    @Nullable
    public IPromptViewModel getViewModel() {
        return mViewModel;
    }
}
