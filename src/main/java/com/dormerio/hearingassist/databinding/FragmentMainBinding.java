/*
 * Declares the main fragment's binding as a bare root plus one bindable view model. A subclass
 * implements setViewModel, and getViewModel returns whatever that setter last stored.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IMainFragmentViewModel;

/**
 * Abstract base for R.layout.fragment_main. The layout's root is the fragmentContent container,
 * which the fragment reaches through its id, so no view fields are held here.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * This field is null until setViewModel stores a value, and it can be reset to null by passing
     * null.
     */
    @Bindable
    protected IMainFragmentViewModel mViewModel;
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable IMainFragmentViewModel viewModel);
    @Nullable
    public IMainFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
