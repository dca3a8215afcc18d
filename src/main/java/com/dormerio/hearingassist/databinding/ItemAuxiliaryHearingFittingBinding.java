/*
 * Declares handles for a list-item layout with a VerticalScaleView and a TextButton, one bindable
 * entity variable, and static factories that inflate or bind that layout. The factories return the
 * concrete subclass from ViewDataBinding, which implements setEntity and pushes the entity's
 * observable values into the two views. getEntity returns whatever setEntity last stored.
 */
package com.dormerio.hearingassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.entity.AuxiliaryHearingFitting;
import com.dormerio.hearingassist.widget.TextButton;
import com.dormerio.hearingassist.widget.VerticalScaleView;

public abstract class ItemAuxiliaryHearingFittingBinding extends ViewDataBinding {
  @NonNull
  public final VerticalScaleView hz;

  @NonNull
  public final TextButton tbState;

  /**
   * Protected so the subclass setter can assign it; when it is null the subclass binds default
   * values.
   */
  @Bindable
  protected AuxiliaryHearingFitting mEntity;

  /**
   * _localFieldCount is the number of observable slots the subclass can register for the entity's
   * fields.
   */
  protected ItemAuxiliaryHearingFittingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerticalScaleView hz, TextButton tbState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hz = hz;
    this.tbState = tbState;
  }

  public abstract void setEntity(@Nullable AuxiliaryHearingFitting entity);

  public AuxiliaryHearingFitting getEntity() {
    return mEntity;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only provides layout
   * parameters, which list adapters usually need.
   */
  @NonNull
  public static ItemAuxiliaryHearingFittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit binding component; the three-argument form passes the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ItemAuxiliaryHearingFittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAuxiliaryHearingFittingBinding>inflateInternal(inflater, R.layout.item_auxiliary_hearing_fitting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuxiliaryHearingFittingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuxiliaryHearingFittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAuxiliaryHearingFittingBinding>inflateInternal(inflater, R.layout.item_auxiliary_hearing_fitting, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout to a new binding instance.
   */
  public static ItemAuxiliaryHearingFittingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static ItemAuxiliaryHearingFittingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAuxiliaryHearingFittingBinding)bind(component, view, R.layout.item_auxiliary_hearing_fitting);
  }
}
