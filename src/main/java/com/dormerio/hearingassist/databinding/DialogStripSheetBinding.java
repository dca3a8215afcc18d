/*
 * Exposes the bottom sheet's modify, delete and cancel buttons as final references for callers to
 * wire directly, because no bindable variables exist.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.widget.TextButton;

/**
 * View references for the bottom sheet with modify, delete and cancel buttons.
 */
public abstract class DialogStripSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextButton tbCancel;
    @NonNull
    public final TextButton tbDelete;
    @NonNull
    public final TextButton tbModify;
    /**
     * The parameters are in name order, so a subclass must pass cancel, delete and modify in that
     * sequence, whatever their layout positions.
     */
    protected DialogStripSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextButton tbCancel,
        TextButton tbDelete,
        TextButton tbModify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tbCancel = tbCancel;
        this.tbDelete = tbDelete;
        this.tbModify = tbModify;
    }
}
