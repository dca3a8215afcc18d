/*
 * Declares the typed view references and eight bindable values for the product-details dialog
 * layout, and the entry points that inflate or bind that layout. Subclasses implement the abstract
 * setters, which store into the protected fields that the getters return. The inflate and bind
 * factories all resolve to the dialog_product_details_layout resource, using the default binding
 * component unless one is passed in.
 */
package com.dormerio.hearingassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogProductDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView btTv;

  @NonNull
  public final LinearLayout connectingLL;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSeries;

  @NonNull
  public final TextView shopTv;

  @NonNull
  public final TextView specificationTv;

  @NonNull
  public final ImageView successIv;

  @NonNull
  public final LinearLayout tipLL;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The bindable fields hold whatever the latest setter stored. A getter therefore returns the new
   * value even before the views have been rebound.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected String mSeries;

  @Bindable
  protected String mTit;

  @Bindable
  protected String mTip;

  @Bindable
  protected String mBt;

  @Bindable
  protected Boolean mBtEnable;

  @Bindable
  protected Boolean mIsConnected;

  @Bindable
  protected Boolean mIsTip;

  /**
   * The subclass passes views in exactly this parameter order, so adding or reordering a view
   * means changing both constructors.
   */
  protected DialogProductDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, TextView btTv, LinearLayout connectingLL,
      LottieAnimationView loadingView, ImageView productImg, TextView productName,
      TextView productSeries, TextView shopTv, TextView specificationTv, ImageView successIv,
      LinearLayout tipLL, TextView tipTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.btTv = btTv;
    this.connectingLL = connectingLL;
    this.loadingView = loadingView;
    this.productImg = productImg;
    this.productName = productName;
    this.productSeries = productSeries;
    this.shopTv = shopTv;
    this.specificationTv = specificationTv;
    this.successIv = successIv;
    this.tipLL = tipLL;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  /**
   * The implementation also marks its dirty bit and schedules a rebind, so updates should go
   * through the setter rather than the field.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setSeries(@Nullable String series);

  @Nullable
  public String getSeries() {
    return mSeries;
  }

  public abstract void setTit(@Nullable String tit);

  @Nullable
  public String getTit() {
    return mTit;
  }

  public abstract void setTip(@Nullable String tip);

  @Nullable
  public String getTip() {
    return mTip;
  }

  public abstract void setBt(@Nullable String bt);

  @Nullable
  public String getBt() {
    return mBt;
  }

  public abstract void setBtEnable(@Nullable Boolean btEnable);

  @Nullable
  public Boolean getBtEnable() {
    return mBtEnable;
  }

  public abstract void setIsConnected(@Nullable Boolean isConnected);

  @Nullable
  public Boolean getIsConnected() {
    return mIsConnected;
  }

  public abstract void setIsTip(@Nullable Boolean isTip);

  @Nullable
  public Boolean getIsTip() {
    return mIsTip;
  }

  /**
   * Passes the default binding component, so this is equivalent to the four-argument form with
   * that component.
   */
  @NonNull
  public static DialogProductDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProductDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<DialogProductDetailsLayoutBinding>inflateInternal(inflater, com.dormerio.hearingassist.R.layout.dialog_product_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProductDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProductDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<DialogProductDetailsLayoutBinding>inflateInternal(inflater, com.dormerio.hearingassist.R.layout.dialog_product_details_layout, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, using the default component.
   */
  public static DialogProductDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_product_details_layout. Binding a view
    // from any other layout would not produce this type.
    return (DialogProductDetailsLayoutBinding)bind(component, view, com.dormerio.hearingassist.R.layout.dialog_product_details_layout);
  }
}
