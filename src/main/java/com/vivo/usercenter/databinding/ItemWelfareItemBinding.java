/*
 * Abstract binding for item_welfare_item, exposing a RounderImageView, a MarqueeTextView limit
 * summary, a point summary TextView and a title TextView. It holds two bindable variables: a
 * WelfareCommonResponse.WelfareDataBean and a View.OnClickListener. Both are set through abstract
 * setters and read back through plain getters. Static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an existing view; the overloads without
 * a component argument use DataBindingUtil's default component.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.WelfareCommonResponse;
import com.vivo.usercenter.ui.widget.imageview.RounderImageView;
import com.vivo.usercenter.ui.widget.textview.MarqueeTextView;

public abstract class ItemWelfareItemBinding extends ViewDataBinding {
  @NonNull
  public final RounderImageView welfareImg;

  @NonNull
  public final MarqueeTextView welfareLimitSummary;

  @NonNull
  public final TextView welfarePointSummary;

  @NonNull
  public final TextView welfareTitle;

  @Bindable
  protected WelfareCommonResponse.WelfareDataBean mWelfare;

  /**
   * Also bindable; getClickListener returns the stored listener, and a null value is allowed.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The four views come from the inflated tree already cast to their widget types, and each final
   * field is assigned only here.
   */
  protected ItemWelfareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RounderImageView welfareImg, MarqueeTextView welfareLimitSummary,
      TextView welfarePointSummary, TextView welfareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welfareImg = welfareImg;
    this.welfareLimitSummary = welfareLimitSummary;
    this.welfarePointSummary = welfarePointSummary;
    this.welfareTitle = welfareTitle;
  }

  /**
   * Abstract so the concrete binding controls how a new bean is stored and scheduled for
   * rebinding.
   */
  public abstract void setWelfare(@Nullable WelfareCommonResponse.WelfareDataBean welfare);

  @Nullable
  public WelfareCommonResponse.WelfareDataBean getWelfare() {
    return mWelfare;
  }

  /**
   * Abstract for the same reason; a null listener is accepted, as marked.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated layout to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemWelfareItemBinding>inflateInternal(inflater, R.layout.item_welfare_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<ItemWelfareItemBinding>inflateInternal(inflater, R.layout.item_welfare_item, null, false, component);
  }

  @NonNull
  public static ItemWelfareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemWelfareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_welfare_item, since the layout id selects
    // the binding class.
    return (ItemWelfareItemBinding)bind(component, view, R.layout.item_welfare_item);
  }
}
