/*
 * Declares typed handles for a screen layout with an avatar image, a nickname text, an info row, a
 * list and a title bar, plus three bindable variables and static factories that inflate or bind
 * that layout. Every factory delegates to ViewDataBinding.inflateInternal or bind, which returns
 * the concrete subclass. That subclass implements the abstract setters that store the variables
 * and schedule a rebind. The m-prefixed fields are shared state: the subclass setters write them
 * and the getters here return them as stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.hearingassist.R;
import com.dormerio.hearingassist.http.model.UserInfo;
import com.dormerio.hearingassist.ui.viewmodel.IMoreViewModel;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RecyclerView rcView;

  /**
   * Typed as a plain View, so callers get no widget-specific API for the title bar.
   */
  @NonNull
  public final View titleBar;

  /**
   * Kept for getViewModel only; executeBindings in the subclass never reads it when updating
   * views.
   */
  @Bindable
  protected IMoreViewModel mViewModel;

  /**
   * Boxed so it may be null; the subclass unboxes it with safeUnbox, which turns null into false.
   */
  @Bindable
  protected Boolean mIsLogged;

  @Bindable
  protected UserInfo mUser;

  /**
   * _localFieldCount is how many observable objects the subclass may register; the five views
   * arrive already located in the inflated hierarchy.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, LinearLayout llInfo, TextView nickName, RecyclerView rcView, View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.llInfo = llInfo;
    this.nickName = nickName;
    this.rcView = rcView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable IMoreViewModel viewModel);

  public IMoreViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsLogged(@Nullable Boolean isLogged);

  public Boolean getIsLogged() {
    return mIsLogged;
  }

  public abstract void setUser(@Nullable UserInfo user);

  public UserInfo getUser() {
    return mUser;
  }

  /**
   * Uses the process-wide default binding component; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no parent layout parameters until it is
   * added to one.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
