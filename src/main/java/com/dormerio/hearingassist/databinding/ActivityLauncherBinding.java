/*
 * Gives the splash screen a binding that carries only its view model. The concrete binding
 * implements setViewModel, and getViewModel returns the last value stored.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.ILauncherViewModel;

/**
 * Abstract base for R.layout.activity_launcher. The splash screen looks up no views, so no view
 * fields are held here.
 */
public abstract class ActivityLauncherBinding extends ViewDataBinding {
    @Bindable
    protected ILauncherViewModel mViewModel;
    /**
     * _localFieldCount is the number of watched observable fields, and the concrete binding passes
     * 0.
     */
    protected ActivityLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ILauncherViewModel viewModel);
    @Nullable
    public ILauncherViewModel getViewModel() {
        return mViewModel;
    }
}
