/*
 * Base type for the player screen's binding. It exposes the PlayerView to the screen's code and
 * stores an IPlayerViewModel, with the setter and view lookup supplied by the subclass.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.ui.viewmodel.IPlayerViewModel;
import com.dormerio.hearingassist.widget.PlayerView;

/**
 * Abstract base holding the views of R.layout.activity_player; the fields are set once in the constructor
 * and are never null.
 */
public abstract class ActivityPlayerBinding extends ViewDataBinding {
    @NonNull
    public final PlayerView player;
    /**
     * Null until setViewModel runs. No view in the layout reads it.
     */
    @Bindable
    protected IPlayerViewModel mViewModel;
    /**
     * The subclass passes zero for _localFieldCount, so no observable fields are tracked.
     */
    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PlayerView player) {
        super(_bindingComponent, _root, _localFieldCount);
        this.player = player;
    }
    public abstract void setViewModel(@Nullable IPlayerViewModel viewModel);
    @Nullable
    public IPlayerViewModel getViewModel() {
        return mViewModel;
    }
}
