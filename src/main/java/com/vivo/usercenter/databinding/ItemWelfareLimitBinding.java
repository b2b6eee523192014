/*
 * Abstract binding for the item_welfare_limit layout, exposing a DoubleTablePage view, an included
 * header binding and three bindable variables: a title URL, a jump URL and a table adapter. The
 * subclass implements the setters, and the getters return the stored fields. The static inflate
 * and bind factories all use R.layout.item_welfare_limit, and the overloads without a component
 * use DataBindingUtil's default component.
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
import com.vivo.usercenter.ui.widget.tablepage.doubletable.DoubleTablePage;
import com.vivo.usercenter.ui.widget.tablepage.doubletable.DoubleTablePageAdapter;

public abstract class ItemWelfareLimitBinding extends ViewDataBinding {
  @NonNull
  public final DoubleTablePage doublePage;

  /**
   * A nested binding for the included header layout, not a plain view.
   */
  @NonNull
  public final ItemHeaderBinding itemHeader;

  /**
   * Written only through the abstract setters, which the implementation pairs with dirty bits and
   * change notifications.
   */
  @Bindable
  protected String mTitleUrl;

  @Bindable
  protected String mJumpUrl;

  @Bindable
  protected DoubleTablePageAdapter mDoubleTablePageAdapter;

  protected ItemWelfareLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DoubleTablePage doublePage, ItemHeaderBinding itemHeader) {
    // The count is how many observable local fields the subclass registers; the implementation
    // passes 1, for the header.
    super(_bindingComponent, _root, _localFieldCount);
    this.doublePage = doublePage;
    this.itemHeader = itemHeader;
  }

  public abstract void setTitleUrl(String titleUrl);

  public String getTitleUrl() {
    return mTitleUrl;
  }

  public abstract void setJumpUrl(String jumpUrl);

  public String getJumpUrl() {
    return mJumpUrl;
  }

  public abstract void setDoubleTablePageAdapter(DoubleTablePageAdapter doubleTablePageAdapter);

  public DoubleTablePageAdapter getDoubleTablePageAdapter() {
    return mDoubleTablePageAdapter;
  }

  @NonNull
  public static ItemWelfareLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWelfareLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; with attachToRoot false,
    // the root only supplies layout params.
    return ViewDataBinding.<ItemWelfareLimitBinding>inflateInternal(inflater, R.layout.item_welfare_limit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWelfareLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWelfareLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the returned view has no parent and no parent layout params.
    return ViewDataBinding.<ItemWelfareLimitBinding>inflateInternal(inflater, R.layout.item_welfare_limit, null, false, component);
  }

  public static ItemWelfareLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWelfareLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_welfare_limit, so the looked-up binding is of
    // this class.
    return (ItemWelfareLimitBinding)bind(component, view, R.layout.item_welfare_limit);
  }
}
