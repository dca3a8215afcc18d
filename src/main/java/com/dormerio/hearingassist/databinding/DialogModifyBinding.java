/*
 * Exposes the modify dialog's title, text field and two buttons as final references that callers
 * fill and read directly, because the layout declares no bindable variables.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.widget.TextButton;

/**
 * View references for the modify dialog: a title, one edit field and two buttons.
 */
public abstract class DialogModifyBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextButton tbCancel;
    @NonNull
    public final TextButton tbConfirm;
    @NonNull
    public final TextView tvTitle;
    /**
     * Receives views that the subclass has already located. The only subclass shown passes a local
     * field count of 0, so no observable object is ever watched.
     */
    protected DialogModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etContent,
        TextButton tbCancel,
        TextButton tbConfirm,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.tbCancel = tbCancel;
        this.tbConfirm = tbConfirm;
        this.tvTitle = tvTitle;
    }
}
