/*
 * Declares handles for the captcha dialog's input field and its cancel and confirm buttons, plus
 * the bindable code variable. The subclass's setCode stores the value and schedules a rebind that
 * reloads the image. getCode returns the last stored value, or null before any set.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.http.model.PicCode;
import com.dormerio.hearingassist.widget.TextButton;

/**
 * Views of R.layout.dialog_code and its one variable, code: the picture captcha whose image the
 * dialog shows.
 */
public abstract class DialogCodeBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextButton tbCancel;
    @NonNull
    public final TextButton tbConfirm;
    @Bindable
    protected PicCode mCode;
    /**
     * The three views are assigned by position; both buttons share a type, so their order must
     * match.
     */
    protected DialogCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etContent,
        TextButton tbCancel,
        TextButton tbConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.tbCancel = tbCancel;
        this.tbConfirm = tbConfirm;
    }
    public abstract void setCode(@Nullable PicCode code);
    @Nullable
    public PicCode getCode() {
        return mCode;
    }
}
