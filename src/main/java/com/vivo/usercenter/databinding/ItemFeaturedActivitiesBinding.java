/*
 * Abstract binding for item_featured_activities. It holds two Banner views, a nested
 * ItemHeaderBinding for an included header, and four bindable values: two banner adapters and two
 * URL strings. The subclass supplies the setters, which store a value and schedule a rebind. The
 * getters here only return the last stored value, which is null until set. The static inflate and
 * bind overloads all resolve to ViewDataBinding with the item_featured_activities layout id, using
 * DataBindingUtil's default component when none is given.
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
import com.vivo.usercenter.ui.widget.banner.Banner;
import com.vivo.usercenter.ui.widget.banner.BannerAdapter;

public abstract class ItemFeaturedActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final Banner activitiesNotification;

  @NonNull
  public final Banner itemFeaturedActivities;

  /**
   * Binding of the included header layout; the subclass pushes titleUrl and jumpUrl into it.
   */
  @NonNull
  public final ItemHeaderBinding itemHeader;

  /**
   * Read by the subclass's executeBindings; a null adapter here or in mActivitiesAdapter sets the
   * matching banner to View.GONE.
   */
  @Bindable
  protected BannerAdapter mNotificationAdapter;

  @Bindable
  protected BannerAdapter mActivitiesAdapter;

  /**
   * Passed on to the header as its image URL.
   */
  @Bindable
  protected String mTitleUrl;

  /**
   * Passed on to the header as its jump URL.
   */
  @Bindable
  protected String mJumpUrl;

  /**
   * _localFieldCount is the number of observed child objects; the subclass passes 1, for the
   * header.
   */
  protected ItemFeaturedActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner activitiesNotification, Banner itemFeaturedActivities, ItemHeaderBinding itemHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesNotification = activitiesNotification;
    this.itemFeaturedActivities = itemFeaturedActivities;
    this.itemHeader = itemHeader;
  }

  public abstract void setNotificationAdapter(@Nullable BannerAdapter notificationAdapter);

  public abstract void setActivitiesAdapter(@Nullable BannerAdapter activitiesAdapter);

  public abstract void setTitleUrl(@Nullable String titleUrl);

  public abstract void setJumpUrl(@Nullable String jumpUrl);

  @Nullable
  public BannerAdapter getNotificationAdapter() {
    return mNotificationAdapter;
  }

  @Nullable
  public BannerAdapter getActivitiesAdapter() {
    return mActivitiesAdapter;
  }

  @Nullable
  public String getTitleUrl() {
    return mTitleUrl;
  }

  @Nullable
  public String getJumpUrl() {
    return mJumpUrl;
  }

  @NonNull
  public static ItemFeaturedActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the overloads without one delegate here with the default
   * component.
   */
  @NonNull
  @Deprecated
  public static ItemFeaturedActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedActivitiesBinding>inflateInternal(inflater, R.layout.item_featured_activities, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedActivitiesBinding>inflateInternal(inflater, R.layout.item_featured_activities, null, false, component);
  }

  public static ItemFeaturedActivitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedActivitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_featured_activities layout.
    return (ItemFeaturedActivitiesBinding)bind(component, view, R.layout.item_featured_activities);
  }
}
