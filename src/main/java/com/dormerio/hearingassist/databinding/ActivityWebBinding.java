/*
 * Gives typed access to the activity_web layout: a progress bar and a WebView as public final
 * fields, plus a bindable view-model slot that a concrete subclass fills through setViewModel.
 * Every static inflate and bind overload ends in the library's inflateInternal or bind, called
 * with this layout's id. The overloads without a component supply DataBindingUtil's default one.
 */
package com.dormerio.hearingassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.ui.viewmodel.IWebViewModel;

public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar pg1;
    @NonNull
    public final WebView web;
    @Bindable
    protected IWebViewModel mViewModel;
    /**
     * The views arrive already located by the subclass, in the fixed order progress bar then
     * WebView. The local field count goes straight to ViewDataBinding.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar pg1, WebView web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pg1 = pg1;
        this.web = web;
    }
    public abstract void setViewModel(@Nullable IWebViewModel viewModel);
    @Nullable
    public IWebViewModel getViewModel() {
        // Returns null until a subclass's setViewModel has stored a value.
        return mViewModel;
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root to
        // a view hierarchy itself.
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated activity_web layout.
        return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
    }
}
