/*
 * Declares handles for a list-item layout with a cover image, a content text and a version text,
 * one bindable More entity, and static factories that inflate or bind that layout. The factories
 * return the concrete subclass from ViewDataBinding, which implements setEntity and stores the
 * entity in mEntity. getEntity reads that field back. The three view handles are final and never
 * reassigned after construction.
 */
package com.dormerio.hearingassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.entity.More;

public abstract class ItemMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView versionTv;

  /**
   * Holds the last entity passed to setEntity; it is null until one is set.
   */
  @Bindable
  protected More mEntity;

  /**
   * _localFieldCount is how many observable objects the subclass may register; the three views
   * come from the inflated hierarchy.
   */
  protected ItemMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView tvContent, TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.versionTv = versionTv;
  }

  public abstract void setEntity(@Nullable More entity);

  public More getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit binding component; the three-argument form passes the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMoreBinding>inflateInternal(inflater, R.layout.item_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMoreBinding>inflateInternal(inflater, R.layout.item_more, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static ItemMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static ItemMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMoreBinding)bind(component, view, R.layout.item_more);
  }
}
