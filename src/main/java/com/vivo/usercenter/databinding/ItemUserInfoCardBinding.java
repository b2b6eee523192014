/*
 * Declares the base binding for the item_user_info_card layout. It holds the card's avatar,
 * check-in, points, coupon and member-icon views, plus five bindable inputs: four MutableLiveData
 * holders and a background click listener. A subclass implements the setters. The getters return
 * the stored holders themselves, not their current values, so reading a value needs getValue on
 * the result. The static inflate and bind factories pass the layout id to ViewDataBinding helpers,
 * and the shorter forms use DataBindingUtil's default component.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.widget.imageview.CircleImageView;

public abstract class ItemUserInfoCardBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * for the binding's whole lifetime.
   */
  @NonNull
  public final CircleImageView avatar;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout avatarContainer;
  @NonNull
  public final android.widget.ImageView avatarFrame;
  @NonNull
  public final CircleImageView avatarVTag;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout checkInContainer;
  @NonNull
  public final android.widget.ImageView checkInIcon;
  @NonNull
  public final android.widget.ImageView coupons;
  @NonNull
  public final android.widget.TextView couponsSummary;
  @NonNull
  public final android.view.View endPlaceholder;
  @NonNull
  public final android.widget.TextView integral;
  @NonNull
  public final android.widget.TextView integralSummary;
  @NonNull
  public final android.widget.TextView itemUserNickname;
  @NonNull
  public final android.widget.ImageView memberAccount;
  @NonNull
  public final android.widget.ImageView memberCloud;
  @NonNull
  public final android.widget.ImageView memberGame;
  @NonNull
  public final android.widget.ImageView memberMusic;
  @NonNull
  public final android.widget.ImageView memberVideo;
  @NonNull
  public final android.widget.ImageView userCardPrivileges;
  @NonNull
  public final android.widget.TextView vDiamonds;
  @NonNull
  public final android.widget.TextView vDiamondsSummary;
  /**
   * Inputs are held as LiveData holders, so a subclass that registers them can rebind when the
   * held value changes, not only when a new holder is set.
   */
  @Bindable
  protected androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> mCheckInBackground;
  @Bindable
  protected androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.MemberHeaderResponse.MemberHeader> mMemberHeader;
  /**
   * Unlike the other four inputs, the listener is not observable; only a new setBackgroundClick
   * call replaces it.
   */
  @Bindable
  protected android.view.View.OnClickListener mBackgroundClick;
  @Bindable
  protected androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.DataBean> mUserInfo;
  @Bindable
  protected androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.UserAchievement> mUserAchievement;

  /**
   * Views are positional: swapping two arguments of the same type, such as two ImageViews or two
   * TextViews, binds the wrong view with no type error.
   */
  protected ItemUserInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CircleImageView avatar, androidx.constraintlayout.widget.ConstraintLayout avatarContainer, android.widget.ImageView avatarFrame, CircleImageView avatarVTag
      , androidx.constraintlayout.widget.ConstraintLayout checkInContainer, android.widget.ImageView checkInIcon, android.widget.ImageView coupons
      , android.widget.TextView couponsSummary, android.view.View endPlaceholder, android.widget.TextView integral, android.widget.TextView integralSummary
      , android.widget.TextView itemUserNickname, android.widget.ImageView memberAccount, android.widget.ImageView memberCloud, android.widget.ImageView memberGame
      , android.widget.ImageView memberMusic, android.widget.ImageView memberVideo, android.widget.ImageView userCardPrivileges, android.widget.TextView vDiamonds
      , android.widget.TextView vDiamondsSummary
  ) {
    // _localFieldCount sets how many observable fields the base class can track for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.avatarFrame = avatarFrame;
    this.avatarVTag = avatarVTag;
    this.checkInContainer = checkInContainer;
    this.checkInIcon = checkInIcon;
    this.coupons = coupons;
    this.couponsSummary = couponsSummary;
    this.endPlaceholder = endPlaceholder;
    this.integral = integral;
    this.integralSummary = integralSummary;
    this.itemUserNickname = itemUserNickname;
    this.memberAccount = memberAccount;
    this.memberCloud = memberCloud;
    this.memberGame = memberGame;
    this.memberMusic = memberMusic;
    this.memberVideo = memberVideo;
    this.userCardPrivileges = userCardPrivileges;
    this.vDiamonds = vDiamonds;
    this.vDiamondsSummary = vDiamondsSummary;
  }
  /**
   * Abstract so that the subclass can record the new holder and request a rebind; null is
   * accepted.
   */
  public abstract void setCheckInBackground(@Nullable androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> CheckInBackground);
  /**
   * Returns the holder last passed to the setter, or null if none has been set.
   */
  @Nullable
  public androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> getCheckInBackground() {
    return mCheckInBackground;
  }
  public abstract void setMemberHeader(@Nullable androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.MemberHeaderResponse.MemberHeader> MemberHeader);
  @Nullable
  public androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.MemberHeaderResponse.MemberHeader> getMemberHeader() {
    return mMemberHeader;
  }
  public abstract void setBackgroundClick(@Nullable android.view.View.OnClickListener BackgroundClick);
  @Nullable
  public android.view.View.OnClickListener getBackgroundClick() {
    return mBackgroundClick;
  }
  public abstract void setUserInfo(@Nullable androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.DataBean> UserInfo);
  @Nullable
  public androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.DataBean> getUserInfo() {
    return mUserInfo;
  }
  public abstract void setUserAchievement(@Nullable androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.UserAchievement> UserAchievement);
  @Nullable
  public androidx.lifecycle.MutableLiveData<com.vivo.usercenter.model.UserInfoCardResponse.UserAchievement> getUserAchievement() {
    return mUserAchievement;
  }
  @NonNull
  public static ItemUserInfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemUserInfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemUserInfoCardBinding>inflateInternal(inflater, R.layout.item_user_info_card, root, attachToRoot, component);
  }
  @NonNull
  public static ItemUserInfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemUserInfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view comes back detached and without parent layout parameters.
    return androidx.databinding.ViewDataBinding.<ItemUserInfoCardBinding>inflateInternal(inflater, R.layout.item_user_info_card, null, false, component);
  }
  public static ItemUserInfoCardBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemUserInfoCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_user_info_card.
    return (ItemUserInfoCardBinding)bind(component, view, R.layout.item_user_info_card);
  }
}
