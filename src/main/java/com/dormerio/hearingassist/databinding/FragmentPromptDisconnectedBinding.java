/*
 * Carries the view model for the disconnected prompt page and returns it from getViewModel; the
 * subclass decides how setViewModel stores it and whether that triggers a rebind.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptDisconnectedViewModel;

/**
 * Abstract base for R.layout.fragment_prompt_disconnected, a static page with no views that carry
 * ids.
 */
public abstract class FragmentPromptDisconnectedBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setViewModel; null until that runs, so getViewModel may
     * return null.
     */
    @Bindable
    protected IPromptDisconnectedViewModel mViewModel;
    protected FragmentPromptDisconnectedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable IPromptDisconnectedViewModel viewModel);
    @Nullable
    public IPromptDisconnectedViewModel getViewModel() {
        return mViewModel;
    }
}
