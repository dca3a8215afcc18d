/*
 * Declares a list-item layout holding one TextView and a String entity variable, with static
 * factories that inflate or bind that layout and return the concrete subclass. That subclass
 * implements setEntity: it stores the string in mEntity and writes it into tvContent on the next
 * rebind. getEntity returns the stored value.
 */
package com.dormerio.hearingassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.R;

public abstract class ItemLogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * A plain String, so a new value is seen only when setEntity is called again, never by observing
   * the string.
   */
  @Bindable
  protected String mEntity;

  /**
   * _localFieldCount is how many observable objects the subclass may register.
   */
  protected ItemLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public abstract void setEntity(@Nullable String entity);

  public String getEntity() {
    return mEntity;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit binding component; the three-argument form passes the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLogBinding>inflateInternal(inflater, R.layout.item_log, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLogBinding>inflateInternal(inflater, R.layout.item_log, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ItemLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static ItemLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLogBinding)bind(component, view, R.layout.item_log);
  }
}
