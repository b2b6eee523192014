/*
 * Gives typed access to the net_error_wifi_unavailable layout: an error icon, a summary TextView
 * and two TextViews serving as retry and set-network buttons, plus a nullable
 * WebViewWrapper.Presenter. Instances come from the static inflate and bind methods through the
 * data binding library. Callers then hand over the presenter via setPresenter, whose
 * implementation decides how it reaches the views.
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
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;

public abstract class NetErrorWifiUnavailableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorIcon;

  /**
   * Holds the retry button. The view is supplied by the subclass constructor from the layout's
   * mapped views.
   */
  @NonNull
  public final TextView netErrorBtnRetry;

  /**
   * Holds the set-network button, which is also supplied at construction and never reassigned.
   */
  @NonNull
  public final TextView netErrorBtnSetNetwork;

  @NonNull
  public final TextView netErrorSummary;

  /**
   * Bindable so setter implementations can announce changes. It is null until setPresenter is
   * called.
   */
  @Bindable
  protected WebViewWrapper.Presenter mPresenter;

  protected NetErrorWifiUnavailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView errorIcon, TextView netErrorBtnRetry,
      TextView netErrorBtnSetNetwork, TextView netErrorSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorIcon = errorIcon;
    this.netErrorBtnRetry = netErrorBtnRetry;
    this.netErrorBtnSetNetwork = netErrorBtnSetNetwork;
    this.netErrorSummary = netErrorSummary;
  }

  /**
   * Implementations are expected to store the value in mPresenter, since getPresenter returns that
   * field.
   */
  public abstract void setPresenter(@Nullable WebViewWrapper.Presenter presenter);

  @Nullable
  public WebViewWrapper.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static NetErrorWifiUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the library's default binding component and lets the four-argument overload inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetErrorWifiUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout given by the id and returns the binding built for it, attached to root
    // if requested.
    return ViewDataBinding.<NetErrorWifiUnavailableBinding>inflateInternal(inflater, R.layout.net_error_wifi_unavailable, root, attachToRoot, component);
  }

  @NonNull
  public static NetErrorWifiUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetErrorWifiUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not placed in any ViewGroup.
    return ViewDataBinding.<NetErrorWifiUnavailableBinding>inflateInternal(inflater, R.layout.net_error_wifi_unavailable, null, false, component);
  }

  public static NetErrorWifiUnavailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetErrorWifiUnavailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the library creates for the view, and the cast narrows
    // it to this type.
    return (NetErrorWifiUnavailableBinding)bind(component, view, R.layout.net_error_wifi_unavailable);
  }
}
