/*
 * Declares the file-name dialog's edit field and its cancel and confirm buttons, with no bindable
 * variables, so subclasses only locate views. The constructor assigns the three views by position,
 * once, and they are never reassigned.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.widget.TextButton;

/**
 * Views of R.layout.dialog_edit_file_name, shared by its layout-land and layout-port variants.
 */
public abstract class DialogEditFileNameBinding extends ViewDataBinding {
    @NonNull
    public final EditText editNameEt;
    @NonNull
    public final TextButton tbCancel;
    @NonNull
    public final TextButton tbConfirm;
    /**
     * Subclasses pass the views in this order, the edit field first and then both buttons.
     */
    protected DialogEditFileNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText editNameEt,
        TextButton tbCancel,
        TextButton tbConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editNameEt = editNameEt;
        this.tbCancel = tbCancel;
        this.tbConfirm = tbConfirm;
    }
}
