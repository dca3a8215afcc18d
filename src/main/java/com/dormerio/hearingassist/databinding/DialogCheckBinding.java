/*
 * Abstract binding for the dialog_check layout: it exposes six views as public final fields and
 * offers static inflate and bind entry points. Every overload ends in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.dialog_check. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the
 * views through the protected constructor.
 */
package com.dormerio.hearingassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.widget.TextButton;
import com.suke.widget.SwitchButton;

public abstract class DialogCheckBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLeft;

  @NonNull
  public final CheckBox cbRight;

  @NonNull
  public final TextButton faq;

  @NonNull
  public final SwitchButton mute;

  @NonNull
  public final TextView tvEnvironmentVol;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass views already located in the tree; _localFieldCount tells ViewDataBinding how
   * many observable slots to track.
   */
  protected DialogCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLeft, CheckBox cbRight, TextButton faq, SwitchButton mute,
      TextView tvEnvironmentVol, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLeft = cbLeft;
    this.cbRight = cbRight;
    this.faq = faq;
    this.mute = mute;
    this.tvEnvironmentVol = tvEnvironmentVol;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCheckBinding>inflateInternal(inflater, R.layout.dialog_check, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the new root is returned unattached, and the caller
    // adds it to a window or parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCheckBinding>inflateInternal(inflater, R.layout.dialog_check, null, false, component);
  }

  public static DialogCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id selects which binding is built for it.
    return (DialogCheckBinding)bind(component, view, R.layout.dialog_check);
  }
}
