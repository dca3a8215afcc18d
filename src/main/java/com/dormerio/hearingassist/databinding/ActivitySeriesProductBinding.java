/*
 * Holds only the series-product view model variable. The subclass implements setViewModel, and
 * getViewModel returns the stored value, or null if none was set.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.ISeriesProductViewModel;

/**
 * Abstract base for R.layout.activity_series_product. The screen reaches its views through their
 * ids, so no view fields are held here.
 */
public abstract class ActivitySeriesProductBinding extends ViewDataBinding {
    @Bindable
    protected ISeriesProductViewModel mViewModel;
    /**
     * Takes no view arguments; the subclass passes just the base values.
     */
    protected ActivitySeriesProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ISeriesProductViewModel viewModel);
    @Nullable
    public ISeriesProductViewModel getViewModel() {
        return mViewModel;
    }
}
