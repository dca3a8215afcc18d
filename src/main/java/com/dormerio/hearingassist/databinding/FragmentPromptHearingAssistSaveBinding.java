/*
 * Carries the view model for the hearing-assist save prompt page; the subclass implements
 * setViewModel, and this base only returns the value it stored.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistSaveViewModel;

/**
 * Abstract base for R.layout.fragment_prompt_hearing_assist_save, a static page with no views that
 * carry ids.
 */
public abstract class FragmentPromptHearingAssistSaveBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setViewModel can write it; null until that happens, which is why
     * getViewModel is nullable.
     */
    @Bindable
    protected IPromptHearingAssistSaveViewModel mViewModel;
    protected FragmentPromptHearingAssistSaveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable IPromptHearingAssistSaveViewModel viewModel);
    @Nullable
    public IPromptHearingAssistSaveViewModel getViewModel() {
        return mViewModel;
    }
}
