/*
 * Abstract binding for the item_navigation layout. It exposes the horizontal recycler view, holds
 * an adapter and a NavigationListResponse as bindable variables, and provides static inflate and
 * bind factories. The setters are abstract, and a concrete subclass stores the values and
 * schedules view updates. The factory overloads without a component delegate to the ones that take
 * DataBindingUtil's default component.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.NavigationListResponse;
import com.vivo.usercenter.ui.widget.recyclerview.HorizontalAdapter;
import com.vivo.usercenter.ui.widget.recyclerview.HorizontalRecyclerView;

public abstract class ItemNavigationBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalRecyclerView itemNavigation;

  @Bindable
  protected HorizontalAdapter mAdapter;

  @Bindable
  protected NavigationListResponse mNavigationList;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The recycler view is
   * passed in already found by the subclass.
   */
  protected ItemNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalRecyclerView itemNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNavigation = itemNavigation;
  }

  public abstract void setAdapter(@Nullable HorizontalAdapter adapter);

  @Nullable
  public HorizontalAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setNavigationList(@Nullable NavigationListResponse navigationList);

  @Nullable
  public NavigationListResponse getNavigationList() {
    return mNavigationList;
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component. attachToRoot decides whether the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_navigation and returns its binding, typed as this class.
    return ViewDataBinding.<ItemNavigationBinding>inflateInternal(inflater, R.layout.item_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ItemNavigationBinding>inflateInternal(inflater, R.layout.item_navigation, null, false, component);
  }

  public static ItemNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of the item_navigation layout. The cast assumes the view came
    // from that layout.
    return (ItemNavigationBinding)bind(component, view, R.layout.item_navigation);
  }
}
