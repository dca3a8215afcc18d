/*
 * Carries the view model for the left hearing-assist prompt page; the subclass implements
 * setViewModel, and this base only hands the stored value back.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistLeftViewModel;

/**
 * Abstract base for R.layout.fragment_prompt_hearing_assist_left, a static page with no views that
 * carry ids.
 */
public abstract class FragmentPromptHearingAssistLeftBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setViewModel can write it directly; null until then, which is
     * why getViewModel is marked nullable.
     */
    @Bindable
    protected IPromptHearingAssistLeftViewModel mViewModel;
    protected FragmentPromptHearingAssistLeftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable IPromptHearingAssistLeftViewModel viewModel);
    @Nullable
    public IPromptHearingAssistLeftViewModel getViewModel() {
        return mViewModel;
    }
}
