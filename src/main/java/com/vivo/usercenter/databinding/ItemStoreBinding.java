/*
 * Gives typed access to the views of the store item layout and holds one bindable StoreResponse
 * that a subclass writes into those views. A subclass finds each view and passes it to the
 * constructor, which stores it in a final public field. Every static inflate and bind overload
 * resolves to R.layout.item_store. The non-deprecated overloads only add DataBindingUtil's default
 * component and delegate, so the runtime picks the concrete binding class.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.StoreResponse;

public abstract class ItemStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView freeFilmImg;

  @NonNull
  public final TextView freeFilmSummary;

  @NonNull
  public final ImageView freeFlashingImg;

  @NonNull
  public final TextView freeFlashingSummary;

  /**
   * Holds the binding of the included header layout rather than a plain view, so header values
   * such as its image and jump URL are set through that binding's setters.
   */
  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final ConstraintLayout itemStoreContainer;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final View maskBgView;

  @NonNull
  public final ImageView phoneMaintenanceImg;

  @NonNull
  public final TextView phoneMaintenanceSummary;

  @NonNull
  public final ImageView professionalRepairImg;

  @NonNull
  public final TextView professionalRepairSummary;

  /**
   * Only an implementation of setStore writes this field, so getStore returns null until the first
   * set.
   */
  @Bindable
  protected StoreResponse mStore;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Each view argument
   * is stored as given, so the subclass must pass them in this exact order.
   */
  protected ItemStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView freeFilmImg, TextView freeFilmSummary, ImageView freeFlashingImg,
      TextView freeFlashingSummary, ItemHeaderBinding itemHeader,
      ConstraintLayout itemStoreContainer, ImageView mainImg, View maskBgView,
      ImageView phoneMaintenanceImg, TextView phoneMaintenanceSummary, ImageView professionalRepairImg,
      TextView professionalRepairSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeFilmImg = freeFilmImg;
    this.freeFilmSummary = freeFilmSummary;
    this.freeFlashingImg = freeFlashingImg;
    this.freeFlashingSummary = freeFlashingSummary;
    this.itemHeader = itemHeader;
    this.itemStoreContainer = itemStoreContainer;
    this.mainImg = mainImg;
    this.maskBgView = maskBgView;
    this.phoneMaintenanceImg = phoneMaintenanceImg;
    this.phoneMaintenanceSummary = phoneMaintenanceSummary;
    this.professionalRepairImg = professionalRepairImg;
    this.professionalRepairSummary = professionalRepairSummary;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. A null store is accepted
   * and leads to null values being handed to the views' setters on the next pass.
   */
  public abstract void setStore(@Nullable StoreResponse store);

  @Nullable
  public StoreResponse getStore() {
    return mStore;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. Per LayoutInflater, a
    // non-null root still supplies layout params when not attaching.
    return ViewDataBinding.<ItemStoreBinding>inflateInternal(inflater, R.layout.item_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a container.
    return ViewDataBinding.<ItemStoreBinding>inflateInternal(inflater, R.layout.item_store, null, false, component);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated. The cast holds only for a view that came from
    // item_store.
    return (ItemStoreBinding)bind(component, view, R.layout.item_store);
  }
}
