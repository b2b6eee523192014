/*
 * Abstract data-binding base for the item_user_not_logged_in layout that exposes its avatar,
 * check-in container and check-in icon views. The static inflate overloads build the view tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already exists.
 * Each overload without a component argument forwards DataBindingUtil's default component. The
 * protected constructor receives views that a subclass such as ItemUserNotLoggedInBindingImpl has
 * already located.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.widget.imageview.CircleImageView;

public abstract class ItemUserNotLoggedInBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout checkInContainer;

  @NonNull
  public final ImageView checkInIcon;

  /**
   * The views arrive already found in the inflated tree, so each final field is set once here;
   * _localFieldCount tells the base how many observed local fields to track.
   */
  protected ItemUserNotLoggedInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ConstraintLayout checkInContainer, ImageView checkInIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.checkInContainer = checkInContainer;
    this.checkInIcon = checkInIcon;
  }

  @NonNull
  public static ItemUserNotLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserNotLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ItemUserNotLoggedInBinding>inflateInternal(inflater, R.layout.item_user_not_logged_in, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserNotLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // gets no parent layout parameters.
    return ViewDataBinding.<ItemUserNotLoggedInBinding>inflateInternal(inflater, R.layout.item_user_not_logged_in, null, false, component);
  }

  @NonNull
  public static ItemUserNotLoggedInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemUserNotLoggedInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_user_not_logged_in, because that
    // layout id selects which binding class is created.
    return (ItemUserNotLoggedInBinding)bind(component, view, R.layout.item_user_not_logged_in);
  }
}
