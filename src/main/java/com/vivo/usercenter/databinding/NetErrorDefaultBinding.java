/*
 * Gives typed access to the views of the net_error_default layout: the error icon and a nullable
 * WebViewWrapper.Presenter. The static inflate and bind methods create or attach an instance
 * through the data binding library. Callers get an instance from one of them and then call
 * setPresenter, whose concrete subclass decides how the presenter reaches the views.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;

public abstract class NetErrorDefaultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorIcon;

  /**
   * Bindable, so setter implementations can notify observers of changes. It stays null until
   * setPresenter is called.
   */
  @Bindable
  protected WebViewWrapper.Presenter mPresenter;

  protected NetErrorDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorIcon = errorIcon;
  }

  public abstract void setPresenter(@Nullable WebViewWrapper.Presenter presenter);

  @Nullable
  public WebViewWrapper.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static NetErrorDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component, then lets the four-argument overload do
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetErrorDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding type to return for
    // it.
    return ViewDataBinding.<NetErrorDefaultBinding>inflateInternal(inflater, R.layout.net_error_default, root, attachToRoot, component);
  }

  @NonNull
  public static NetErrorDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetErrorDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root belongs to no ViewGroup
    // until the caller adds it.
    return ViewDataBinding.<NetErrorDefaultBinding>inflateInternal(inflater, R.layout.net_error_default, null, false, component);
  }

  public static NetErrorDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetErrorDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding built for this existing view, and the cast narrows the
    // library's ViewDataBinding result.
    return (NetErrorDefaultBinding)bind(component, view, R.layout.net_error_default);
  }
}
