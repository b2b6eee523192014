/*
 * Abstract binding for the item_header layout. It has one ImageView plus four bindable values: an
 * image URL, a jump URL, a TaskTablePageViewModel and a summary string. The setters are left to a
 * subclass, and the getters return the last stored value, which is null until set. Other bindings
 * hold it as an included child and push values in through its setters; the featured-activities
 * binding does this with the image and jump URLs. The inflate and bind overloads all go through
 * ViewDataBinding with the item_header layout id.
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
import com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImg;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected String mJumpUrl;

  @Bindable
  protected TaskTablePageViewModel mPageContentViewModel;

  @Bindable
  protected String mMoreSummary;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImg = headerImg;
  }

  public abstract void setPageContentViewModel(@Nullable TaskTablePageViewModel pageContentViewModel);

  /**
   * The featured-activities binding calls this with its titleUrl.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setJumpUrl(@Nullable String jumpUrl);

  public abstract void setMoreSummary(@Nullable String moreSummary);

  @Nullable
  public TaskTablePageViewModel getPageContentViewModel() {
    return mPageContentViewModel;
  }

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @Nullable
  public String getJumpUrl() {
    return mJumpUrl;
  }

  @Nullable
  public String getMoreSummary() {
    return mMoreSummary;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the header is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, null, false, component);
  }

  public static ItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_header layout, since the result is cast to this type.
    return (ItemHeaderBinding)bind(component, view, R.layout.item_header);
  }
}
