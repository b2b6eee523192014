/*
 * Abstract binding for item_welfare_common that exposes an included header binding, a
 * MemoryRecyclerView and two bindable variables: a recycler adapter and a WelfareCommonResponse.
 * The setters are abstract. ItemWelfareCommonBindingImpl stores each value, marks a dirty bit and
 * requests a rebind, and the getters return the stored fields. The static inflate and bind
 * factories create or wrap the layout. The overloads without a component argument use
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
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.model.WelfareCommonResponse;
import com.vivo.usercenter.ui.recyclerview.MemoryRecyclerView;

public abstract class ItemWelfareCommonBinding extends ViewDataBinding {
  /**
   * A nested binding for the included item_header layout, not a plain View; the Impl pushes the
   * title image URL and the jump URL into it.
   */
  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final MemoryRecyclerView welfareCommonRecycler;

  /**
   * Combined during rebinding with the response's item list to fill the recycler; the Impl
   * dispatches it as variable id 2.
   */
  @Bindable
  protected BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> mAdapter;

  /**
   * Supplies the header URLs and the item list; the Impl dispatches it as variable id 50.
   */
  @Bindable
  protected WelfareCommonResponse mWelfareResponse;

  protected ItemWelfareCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHeaderBinding itemHeader, MemoryRecyclerView welfareCommonRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHeader = itemHeader;
    this.welfareCommonRecycler = welfareCommonRecycler;
  }

  /**
   * In the Impl this stores the adapter, ORs dirty bit 0x4 and requests a rebind, which re-runs
   * the list binding but leaves the header alone.
   */
  public abstract void setAdapter(@Nullable BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> adapter);

  @Nullable
  public BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> getAdapter() {
    return mAdapter;
  }

  /**
   * In the Impl this stores the response, ORs dirty bit 0x2 and requests a rebind, which refreshes
   * both the header URLs and the list.
   */
  public abstract void setWelfareResponse(@Nullable WelfareCommonResponse welfareResponse);

  @Nullable
  public WelfareCommonResponse getWelfareResponse() {
    return mWelfareResponse;
  }

  @NonNull
  public static ItemWelfareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemWelfareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated layout to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemWelfareCommonBinding>inflateInternal(inflater, R.layout.item_welfare_common, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWelfareCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemWelfareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return ViewDataBinding.<ItemWelfareCommonBinding>inflateInternal(inflater, R.layout.item_welfare_common, null, false, component);
  }

  @NonNull
  public static ItemWelfareCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemWelfareCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from item_welfare_common.
    return (ItemWelfareCommonBinding)bind(component, view, R.layout.item_welfare_common);
  }
}
