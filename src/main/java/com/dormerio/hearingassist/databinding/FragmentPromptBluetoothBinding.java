/*
 * Keeps the view model for the Bluetooth prompt page and hands it back through getViewModel;
 * storing it, and whether storing it causes a rebind, is left to the subclass's setViewModel.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPromptBluetoothViewModel;

/**
 * Abstract base for R.layout.fragment_prompt_bluetooth, a static page with no views that carry ids.
 */
public abstract class FragmentPromptBluetoothBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setViewModel can write it directly; it stays null until then,
     * which is why getViewModel is nullable.
     */
    @Bindable
    protected IPromptBluetoothViewModel mViewModel;
    protected FragmentPromptBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable IPromptBluetoothViewModel viewModel);
    @Nullable
    public IPromptBluetoothViewModel getViewModel() {
        return mViewModel;
    }
}
