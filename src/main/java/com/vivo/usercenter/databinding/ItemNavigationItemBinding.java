/*
 * Abstract binding for the item_navigation_item layout. It exposes the container and image views
 * and a single bindable NavigationListResponse.DataBean, along with static inflate and bind
 * factories. The setter is abstract, and a concrete subclass stores the item and schedules the
 * view update. Overloads without a component pass DataBindingUtil's default component to the ones
 * that take it.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.NavigationListResponse;

public abstract class ItemNavigationItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout navigationItemContainer;

  @NonNull
  public final ImageView taskImg;

  @Bindable
  protected NavigationListResponse.DataBean mNavigationItem;

  /**
   * The container and image views are found by the subclass and handed in here. _localFieldCount
   * is the number of observable fields it watches.
   */
  protected ItemNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout navigationItemContainer, ImageView taskImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationItemContainer = navigationItemContainer;
    this.taskImg = taskImg;
  }

  public abstract void setNavigationItem(@Nullable NavigationListResponse.DataBean navigationItem);

  @Nullable
  public NavigationListResponse.DataBean getNavigationItem() {
    return mNavigationItem;
  }

  @NonNull
  public static ItemNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_navigation_item and returns its binding, typed as this class.
    return ViewDataBinding.<ItemNavigationItemBinding>inflateInternal(inflater, R.layout.item_navigation_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view.
    return ViewDataBinding.<ItemNavigationItemBinding>inflateInternal(inflater, R.layout.item_navigation_item, null, false, component);
  }

  public static ItemNavigationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNavigationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of the item_navigation_item layout. The cast assumes the view
    // came from that layout.
    return (ItemNavigationItemBinding)bind(component, view, R.layout.item_navigation_item);
  }
}
