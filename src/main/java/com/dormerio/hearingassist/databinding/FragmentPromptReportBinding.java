/*
 * Keeps the report prompt page's view model for getViewModel; setViewModel, and what storing a
 * value does, belong to the subclass.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptReportViewModel;

/**
 * Abstract base for R.layout.fragment_prompt_report, a static page with no views that carry ids.
 */
public abstract class FragmentPromptReportBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setViewModel can assign it; until then it is null.
     */
    @Bindable
    protected IPromptReportViewModel mViewModel;
    protected FragmentPromptReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable IPromptReportViewModel viewModel);
    @Nullable
    public IPromptReportViewModel getViewModel() {
        return mViewModel;
    }
}
