/*
 * Abstract binding for the item_bottom_logo layout, with no views or variables of its own. Every
 * inflate and bind overload ends in ViewDataBinding with that layout id. The overloads that take
 * no component pass DataBindingUtil's default component.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;

public abstract class ItemBottomLogoBinding extends ViewDataBinding {
  protected ItemBottomLogoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBottomLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_bottom_logo for root; when attachToRoot is false, root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<ItemBottomLogoBinding>inflateInternal(inflater, R.layout.item_bottom_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemBottomLogoBinding>inflateInternal(inflater, R.layout.item_bottom_logo, null, false, component);
  }

  public static ItemBottomLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_bottom_logo layout, since the result is cast to this
    // type.
    return (ItemBottomLogoBinding)bind(component, view, R.layout.item_bottom_logo);
  }
}
