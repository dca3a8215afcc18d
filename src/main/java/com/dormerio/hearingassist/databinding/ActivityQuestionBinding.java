/*
 * Base type for the question screen's binding. It exposes the list view and stores an
 * IQuestionViewModel, with setViewModel and the view lookup supplied by the subclass.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.hearingassist.ui.viewmodel.IQuestionViewModel;

/**
 * Abstract base holding the views of R.layout.activity_question; the fields are set once in the constructor
 * and are never null.
 */
public abstract class ActivityQuestionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcView;
    /**
     * Null until setViewModel runs. No view in this layout reads it, so it is held only for the
     * screen's code.
     */
    @Bindable
    protected IQuestionViewModel mViewModel;
    protected ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rcView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcView = rcView;
    }
    public abstract void setViewModel(@Nullable IQuestionViewModel viewModel);
    @Nullable
    public IQuestionViewModel getViewModel() {
        return mViewModel;
    }
}
