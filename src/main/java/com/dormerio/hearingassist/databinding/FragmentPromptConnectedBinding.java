/*
 * Exposes the title and content text views of the connected prompt page together with its view
 * model. The subclass finds the two views and passes them up through the constructor, where they
 * are fixed for the binding's lifetime. The subclass must also implement setViewModel.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptConnectedViewModel;

/**
 * Abstract base for R.layout.fragment_prompt_connected. title and content are set once in the
 * constructor and are never null.
 */
public abstract class FragmentPromptConnectedBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView title;
    /**
     * Null until the subclass's setViewModel stores a value; getViewModel returns it unchanged, so
     * callers must allow for null.
     */
    @Bindable
    protected IPromptConnectedViewModel mViewModel;
    protected FragmentPromptConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView content, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable IPromptConnectedViewModel viewModel);
    @Nullable
    public IPromptConnectedViewModel getViewModel() {
        return mViewModel;
    }
}
