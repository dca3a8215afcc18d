/*
 * Declares the shopping screen's web view handle and its view model variable for a generated
 * subclass. The constructor stores the WebView the subclass found, and getViewModel returns the
 * last value given to setViewModel, or null.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IShoppingViewModel;

/**
 * Abstract base holding the web view of R.layout.activity_shopping; it is set once in the
 * constructor and is never null.
 */
public abstract class ActivityShoppingBinding extends ViewDataBinding {
    @NonNull
    public final WebView web;
    @Bindable
    protected IShoppingViewModel mViewModel;
    protected ActivityShoppingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.web = web;
    }
    /**
     * Implemented by the subclass, which decides whether storing a model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable IShoppingViewModel viewModel);
    @Nullable
    public IShoppingViewModel getViewModel() {
        return mViewModel;
    }
}
