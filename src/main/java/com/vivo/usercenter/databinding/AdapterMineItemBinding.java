/*
 * Exposes the arrow icon and title text of the adapter_mine_item row, plus one bindable
 * MineFunItem. The static inflate and bind factories resolve the layout id and hand off to
 * ViewDataBinding. setItemInfo is left abstract for a concrete subclass, and getItemInfo returns
 * whatever that setter last stored.
 */
package com.vivo.usercenter.databinding;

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

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.mine.MineFunItem;

public abstract class AdapterMineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvItemTitle;

  @Bindable
  protected MineFunItem mItemInfo;

  /**
   * Stores the two views handed in by the subclass, which locates them in the inflated hierarchy.
   */
  protected AdapterMineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvItemTitle = tvItemTitle;
  }

  public abstract void setItemInfo(@Nullable MineFunItem itemInfo);

  @Nullable
  public MineFunItem getItemInfo() {
    return mItemInfo;
  }

  @NonNull
  public static AdapterMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component, so this three-argument form behaves like the deprecated
    // four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMineItemBinding>inflateInternal(inflater, R.layout.adapter_mine_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout params are derived from a container.
    return ViewDataBinding.<AdapterMineItemBinding>inflateInternal(inflater, R.layout.adapter_mine_item, null, false, component);
  }

  @NonNull
  public static AdapterMineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view. The cast assumes that view was inflated from
    // adapter_mine_item.
    return (AdapterMineItemBinding)bind(component, view, R.layout.adapter_mine_item);
  }
}
