/*
 * Gives the rapid fitting screen typed access to its card list and its view model. The concrete
 * binding supplies the list and implements setViewModel. getViewModel returns whatever was stored
 * last, and null before that.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.hearingassist.ui.viewmodel.IAuxiliaryHearingFittingRapidViewModel;

/**
 * Abstract base holding the views of R.layout.activity_auxiliary_hearing_fitting_rapid; the card list
 * is set once in the constructor and is never null.
 */
public abstract class ActivityAuxiliaryHearingFittingRapidBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView ahfrRecyclerView;
    @Bindable
    protected IAuxiliaryHearingFittingRapidViewModel mViewModel;
    /**
     * _localFieldCount counts the watched observable fields, and the concrete binding passes 0.
     */
    protected ActivityAuxiliaryHearingFittingRapidBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView ahfrRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ahfrRecyclerView = ahfrRecyclerView;
    }
    /**
     * The concrete binding only stores the value, and no view is rebound.
     */
    public abstract void setViewModel(@Nullable IAuxiliaryHearingFittingRapidViewModel viewModel);
    @Nullable
    public IAuxiliaryHearingFittingRapidViewModel getViewModel() {
        return mViewModel;
    }
}
