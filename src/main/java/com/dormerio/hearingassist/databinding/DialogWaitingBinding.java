/*
 * Exposes the waiting dialog's loading view and prompt text as final references that callers
 * change directly, because no bindable variables exist.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dravetra.loading.LoadingView;

/**
 * View references for the waiting dialog: a loading indicator and its prompt text.
 */
public abstract class DialogWaitingBinding extends ViewDataBinding {
    @NonNull
    public final LoadingView loading;
    @NonNull
    public final TextView prompt;
    /**
     * The parameter order, loading first and then prompt, is the order in which a subclass must
     * pass the located views.
     */
    protected DialogWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingView loading,
        TextView prompt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.prompt = prompt;
    }
}
