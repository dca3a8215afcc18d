/*
 * Holds the sub2 and sub3 text views and the Question entity for a question row; a subclass
 * supplies the views through the constructor and implements setEntity.
 */
package com.dormerio.hearingassist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.adapter.Question;

/**
 * Binding for R.layout.item_question. It shows one Question: its title, and its three answer lines
 * while the question is selected.
 */
public abstract class ItemQuestionBinding extends ViewDataBinding {
    @NonNull
    public final TextView sub2;
    @NonNull
    public final TextView sub3;
    /**
     * Null until a subclass's setEntity stores one; getEntity hands it back unchanged.
     */
    @Bindable
    protected Question mEntity;
    /**
     * sub2 and sub3 are passed in that order and kept final, so they cannot be replaced after
     * construction.
     */
    protected ItemQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView sub2,
        TextView sub3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sub2 = sub2;
        this.sub3 = sub3;
    }
    public abstract void setEntity(@Nullable Question entity);
    @Nullable
    public Question getEntity() {
        return mEntity;
    }
}
