/*
 * Keeps the earphone prompt page's view model and returns it from getViewModel; how it is stored,
 * and whether storing it causes a rebind, is up to the subclass's setViewModel.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptEarphoneViewModel;

/**
 * Abstract base for R.layout.fragment_prompt_earphone, a static page with no views that carry ids.
 */
public abstract class FragmentPromptEarphoneBinding extends ViewDataBinding {
    /**
     * Stays null until setViewModel runs, so getViewModel may return null.
     */
    @Bindable
    protected IPromptEarphoneViewModel mViewModel;
    protected FragmentPromptEarphoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable IPromptEarphoneViewModel viewModel);
    @Nullable
    public IPromptEarphoneViewModel getViewModel() {
        return mViewModel;
    }
}
