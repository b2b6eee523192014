/*
 * Declares the views of the adapter_setting_item_switchbtn row: a red-dot image, a
 * CompatMoveBoolButton toggle, a hint and a title. It also declares two bindable inputs: the
 * SettingItemInfoSwitch describing the row, and a MutableLiveData<Boolean> for the dot's
 * visibility. Both setters are abstract, so the subclass decides how each input is observed and
 * mapped to views, while the getters return the stored fields. The static inflate and bind
 * factories tie the binding to this layout's resource id and forward to ViewDataBinding,
 * defaulting the component to DataBindingUtil's.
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
import androidx.lifecycle.MutableLiveData;

import com.vivo.frameworksupport.widget.CompatMoveBoolButton;
import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.setting.SettingItemInfoSwitch;

public abstract class AdapterSettingItemSwitchbtnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView funcRedDot;

  /**
   * The toggle is a CompatMoveBoolButton from the framework-support widget package rather than
   * android.widget, so its checked state is reached through that type.
   */
  @NonNull
  public final CompatMoveBoolButton swbtnState;

  @NonNull
  public final TextView tvItemHint;

  @NonNull
  public final TextView tvItemTitle;

  @Bindable
  protected SettingItemInfoSwitch mItemInfo;

  /**
   * Holds the LiveData itself rather than a Boolean, so a subclass can observe later value
   * changes, not just the value present at assignment.
   */
  @Bindable
  protected MutableLiveData<java.lang.Boolean> mDotVisibility;

  /**
   * Each view argument lands in the final field of the same name. _localFieldCount sizes the
   * observable slots kept by ViewDataBinding.
   */
  protected AdapterSettingItemSwitchbtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView funcRedDot, CompatMoveBoolButton swbtnState,
      TextView tvItemHint, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funcRedDot = funcRedDot;
    this.swbtnState = swbtnState;
    this.tvItemHint = tvItemHint;
    this.tvItemTitle = tvItemTitle;
  }

  /**
   * Abstract, and accepts null. getItemInfo returns what the subclass stored.
   */
  public abstract void setItemInfo(@Nullable SettingItemInfoSwitch itemInfo);

  @Nullable
  public SettingItemInfoSwitch getItemInfo() {
    return mItemInfo;
  }

  /**
   * Abstract: it accepts null, and the subclass decides how a replaced LiveData stops being
   * observed.
   */
  public abstract void setDotVisibility(@Nullable MutableLiveData<java.lang.Boolean> dotVisibility);

  @Nullable
  public MutableLiveData<java.lang.Boolean> getDotVisibility() {
    return mDotVisibility;
  }

  @NonNull
  public static AdapterSettingItemSwitchbtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSettingItemSwitchbtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and builds this binding. attachToRoot keeps its LayoutInflater
    // meaning.
    return ViewDataBinding.<AdapterSettingItemSwitchbtnBinding>inflateInternal(inflater, R.layout.adapter_setting_item_switchbtn, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSettingItemSwitchbtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSettingItemSwitchbtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied.
    return ViewDataBinding.<AdapterSettingItemSwitchbtnBinding>inflateInternal(inflater, R.layout.adapter_setting_item_switchbtn, null, false, component);
  }

  @NonNull
  public static AdapterSettingItemSwitchbtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSettingItemSwitchbtnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_setting_item_switchbtn.
    return (AdapterSettingItemSwitchbtnBinding)bind(component, view, R.layout.adapter_setting_item_switchbtn);
  }
}
