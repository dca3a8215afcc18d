/*
 * Base type for the main screen's binding. It exposes the navigation radio group, its home and
 * more buttons and the shop view, and stores an IMainViewModel set through the subclass.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IMainViewModel;

/**
 * Abstract base holding the tab bar of R.layout.activity_main; the tab pages go into the container
 * view, which the activity reaches through its id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton rbHome;
    @NonNull
    public final RadioButton rbMore;
    @NonNull
    public final TextView rbShop;
    @NonNull
    public final RadioGroup rgNavigation;
    /**
     * No view reads it. getViewModel returns whatever setViewModel last stored, or null.
     */
    @Bindable
    protected IMainViewModel mViewModel;
    /**
     * Parameters come in field-name order, and ActivityMainBindingImpl maps the layout slots onto
     * that order.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton rbHome, RadioButton rbMore, TextView rbShop, RadioGroup rgNavigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbHome = rbHome;
        this.rbMore = rbMore;
        this.rbShop = rbShop;
        this.rgNavigation = rgNavigation;
    }
    public abstract void setViewModel(@Nullable IMainViewModel viewModel);
    @Nullable
    public IMainViewModel getViewModel() {
        return mViewModel;
    }
}
