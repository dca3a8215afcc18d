/*
 * Carries the view model for the right hearing-assist prompt page; the subclass supplies
 * setViewModel, and this base returns whatever was last stored.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistRightViewModel;

/**
 * Abstract base for R.layout.fragment_prompt_hearing_assist_right, a static page with no views that
 * carry ids.
 */
public abstract class FragmentPromptHearingAssistRightBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setViewModel can assign it; it remains null until then, so
     * getViewModel is nullable.
     */
    @Bindable
    protected IPromptHearingAssistRightViewModel mViewModel;
    protected FragmentPromptHearingAssistRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable IPromptHearingAssistRightViewModel viewModel);
    @Nullable
    public IPromptHearingAssistRightViewModel getViewModel() {
        return mViewModel;
    }
}
