/*
 * Keeps final references to the warning dialog's title, content text, cancel and confirm buttons,
 * and a divider view. Callers set text and listeners on these fields.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.widget.TextButton;

/**
 * View references for the warning dialog. There are no bindable variables, so title, content and
 * buttons are set through these fields directly.
 */
public abstract class DialogWarningBinding extends ViewDataBinding {
    /**
     * The divider is typed only as View, so callers can show or hide it but need a cast for
     * anything more specific.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextButton tbCancel;
    @NonNull
    public final TextButton tbConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    /**
     * Parameters run in field-name order: divider, the two buttons, content and then title. A
     * subclass must pass the located views in exactly this sequence.
     */
    protected DialogWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider,
        TextButton tbCancel,
        TextButton tbConfirm,
        TextView tvContent,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tbCancel = tbCancel;
        this.tbConfirm = tbConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
