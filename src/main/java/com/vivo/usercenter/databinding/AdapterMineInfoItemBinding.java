/*
 * Holds direct references to each bound view of the adapter_mine_info_item layout, together with
 * two bindable variables: a UserInfoGlobalViewModel and a MineFragment.Presenter. The views are
 * four function tiles (dress, gift, money, score), each with a container, icon and label, plus the
 * avatar with its frames, the background, the edit controls, the nickname and a spacer. The static
 * inflate and bind factories pass this layout's resource id to ViewDataBinding, and the protected
 * constructor is reached from a subclass that supplies the views. Both setters are abstract, so
 * the subclass decides how a new value reaches the views, while the getters simply return the
 * stored fields.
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
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.ui.mine.MineFragment;
import com.vivo.usercenter.ui.widget.imageview.CircleImageView;

public abstract class AdapterMineInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerUserFunDress;

  @NonNull
  public final ConstraintLayout containerUserFunGift;

  @NonNull
  public final ConstraintLayout containerUserFunMoney;

  @NonNull
  public final ConstraintLayout containerUserFunScore;

  @NonNull
  public final ImageView ivUserFunDress;

  @NonNull
  public final ImageView ivUserFunGift;

  @NonNull
  public final ImageView ivUserFunMoney;

  @NonNull
  public final ImageView ivUserFunScore;

  /**
   * This field is typed as CircleImageView, unlike the plain ImageView fields, so callers get that
   * widget's own API directly.
   */
  @NonNull
  public final CircleImageView ivUserInfoAvatar;

  @NonNull
  public final ImageView ivUserInfoAvatarFrame;

  @NonNull
  public final ImageView ivUserInfoBackground;

  @NonNull
  public final ImageView ivUserInfoEdit;

  @NonNull
  public final CircleImageView ivUserInfoOfficialFrame;

  @NonNull
  public final TextView tvEditUserInfo;

  @NonNull
  public final TextView tvUserFunDress;

  @NonNull
  public final TextView tvUserFunGift;

  @NonNull
  public final TextView tvUserFunMoney;

  @NonNull
  public final TextView tvUserFunScore;

  @NonNull
  public final TextView tvUserInfoNickname;

  /**
   * The spacer is held as a plain View, since only generic View operations are needed on it.
   */
  @NonNull
  public final View viewBlank;

  @Bindable
  protected UserInfoGlobalViewModel mUserInfo;

  @Bindable
  protected MineFragment.Presenter mPresenter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. Each remaining
   * argument is stored one-to-one in the final field of the same name.
   */
  protected AdapterMineInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerUserFunDress, ConstraintLayout containerUserFunGift,
      ConstraintLayout containerUserFunMoney, ConstraintLayout containerUserFunScore,
      ImageView ivUserFunDress, ImageView ivUserFunGift, ImageView ivUserFunMoney,
      ImageView ivUserFunScore, CircleImageView ivUserInfoAvatar, ImageView ivUserInfoAvatarFrame,
      ImageView ivUserInfoBackground, ImageView ivUserInfoEdit,
      CircleImageView ivUserInfoOfficialFrame, TextView tvEditUserInfo, TextView tvUserFunDress,
      TextView tvUserFunGift, TextView tvUserFunMoney, TextView tvUserFunScore,
      TextView tvUserInfoNickname, View viewBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerUserFunDress = containerUserFunDress;
    this.containerUserFunGift = containerUserFunGift;
    this.containerUserFunMoney = containerUserFunMoney;
    this.containerUserFunScore = containerUserFunScore;
    this.ivUserFunDress = ivUserFunDress;
    this.ivUserFunGift = ivUserFunGift;
    this.ivUserFunMoney = ivUserFunMoney;
    this.ivUserFunScore = ivUserFunScore;
    this.ivUserInfoAvatar = ivUserInfoAvatar;
    this.ivUserInfoAvatarFrame = ivUserInfoAvatarFrame;
    this.ivUserInfoBackground = ivUserInfoBackground;
    this.ivUserInfoEdit = ivUserInfoEdit;
    this.ivUserInfoOfficialFrame = ivUserInfoOfficialFrame;
    this.tvEditUserInfo = tvEditUserInfo;
    this.tvUserFunDress = tvUserFunDress;
    this.tvUserFunGift = tvUserFunGift;
    this.tvUserFunMoney = tvUserFunMoney;
    this.tvUserFunScore = tvUserFunScore;
    this.tvUserInfoNickname = tvUserInfoNickname;
    this.viewBlank = viewBlank;
  }

  /**
   * Abstract, so the concrete binding controls how a new model reaches the views. Null is
   * accepted, as the annotation states.
   */
  public abstract void setUserInfo(@Nullable UserInfoGlobalViewModel userInfo);

  @Nullable
  public UserInfoGlobalViewModel getUserInfo() {
    return mUserInfo;
  }

  /**
   * Also abstract. A null presenter is allowed, and getPresenter then returns null.
   */
  public abstract void setPresenter(@Nullable MineFragment.Presenter presenter);

  @Nullable
  public MineFragment.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Convenience overload that supplies DataBindingUtil's default component, so callers need not
   * pass one.
   */
  @NonNull
  public static AdapterMineInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMineInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates adapter_mine_info_item. With attachToRoot false, the parent only supplies layout
    // params and the new view stays detached, following LayoutInflater's rules.
    return ViewDataBinding.<AdapterMineInfoItemBinding>inflateInternal(inflater, R.layout.adapter_mine_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMineInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent and no attachment, and the default component is
    // used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMineInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated without layout params from
    // any container.
    return ViewDataBinding.<AdapterMineInfoItemBinding>inflateInternal(inflater, R.layout.adapter_mine_info_item, null, false, component);
  }

  @NonNull
  public static AdapterMineInfoItemBinding bind(@NonNull View view) {
    // Wraps an already-inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMineInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type. The cast assumes the view came from adapter_mine_info_item.
    return (AdapterMineInfoItemBinding)bind(component, view, R.layout.adapter_mine_info_item);
  }
}
