/*
 * Abstract binding for the net_error_abnormal layout, exposing an error icon, a summary text,
 * retry and set-network text buttons, and a bindable WebViewWrapper.Presenter. The subclass
 * implements setPresenter, and getPresenter returns the stored field. The static inflate and bind
 * factories all use R.layout.net_error_abnormal, and the overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class NetErrorAbnormalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView netErrorBtnRetry;

  @NonNull
  public final TextView netErrorBtnSetNetwork;

  @NonNull
  public final TextView netErrorSummary;

  /**
   * Receives both button clicks in the implementation, where it is read at click time.
   */
  @Bindable
  protected WebViewWrapper.Presenter mPresenter;

  /**
   * Stores the four views in this parameter order, which the subclass must match when it passes
   * its mapped slots.
   */
  protected NetErrorAbnormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorIcon, TextView netErrorBtnRetry, TextView netErrorBtnSetNetwork,
      TextView netErrorSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorIcon = errorIcon;
    this.netErrorBtnRetry = netErrorBtnRetry;
    this.netErrorBtnSetNetwork = netErrorBtnSetNetwork;
    this.netErrorSummary = netErrorSummary;
  }

  public abstract void setPresenter(WebViewWrapper.Presenter presenter);

  public WebViewWrapper.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static NetErrorAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetErrorAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; with attachToRoot false,
    // the root only supplies layout params.
    return ViewDataBinding.<NetErrorAbnormalBinding>inflateInternal(inflater, R.layout.net_error_abnormal, root, attachToRoot, component);
  }

  @NonNull
  public static NetErrorAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetErrorAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the returned view has no parent and no parent layout params.
    return ViewDataBinding.<NetErrorAbnormalBinding>inflateInternal(inflater, R.layout.net_error_abnormal, null, false, component);
  }

  public static NetErrorAbnormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetErrorAbnormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of net_error_abnormal, so the looked-up binding is of
    // this class.
    return (NetErrorAbnormalBinding)bind(component, view, R.layout.net_error_abnormal);
  }
}
