/*
 * Declares the view references and bindable values of the area card item layout: three image cards
 * and an included header, plus three banner entries and four strings that an implementing subclass
 * turns into view state. Callers get an instance from the inflate or bind factories, then push
 * data in through the abstract setters, and each getter returns the last stored value.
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
import com.vivo.usercenter.model.AreaCardResponse;

public abstract class ItemAreaCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView areaCardBig;
    @NonNull
    public final ImageView areaCardSmallLeft;
    @NonNull
    public final ImageView areaCardSmallRight;
    /**
     * The bindable fields are written by the subclass setters and are protected, so only the
     * binding hierarchy changes them.
     */
    @Bindable
    protected AreaCardResponse.DataBean.BannerVOListBean mSmallLeft;
    /**
     * Binding of the included header layout, exposed so callers can reach its views directly.
     */
    @NonNull
    public final ItemHeaderBinding itemHeader;
    @Bindable
    protected AreaCardResponse.DataBean.BannerVOListBean mSmallRight;
    @Bindable
    protected AreaCardResponse.DataBean.BannerVOListBean mBig;
    @Bindable
    protected String mTitleUrl;
    @Bindable
    protected String mJumpUrl;
    @Bindable
    protected String mFloorName;
    @Bindable
    protected String mFloorPosition;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the views arrive
     * already resolved from the mapped layout.
     */
    protected ItemAreaCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView areaCardBig, ImageView areaCardSmallLeft, ImageView areaCardSmallRight, ItemHeaderBinding itemHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaCardBig = areaCardBig;
        this.areaCardSmallLeft = areaCardSmallLeft;
        this.areaCardSmallRight = areaCardSmallRight;
        this.itemHeader = itemHeader;
    }
    /**
     * The setters are abstract because setting dirty bits and scheduling a rebind belong to the
     * implementing class.
     */
    public abstract void setSmallLeft(@Nullable AreaCardResponse.DataBean.BannerVOListBean smallLeft);
    @Nullable
    public AreaCardResponse.DataBean.BannerVOListBean getSmallLeft() {
        return mSmallLeft;
    }
    public abstract void setSmallRight(@Nullable AreaCardResponse.DataBean.BannerVOListBean smallRight);
    @Nullable
    public AreaCardResponse.DataBean.BannerVOListBean getSmallRight() {
        return mSmallRight;
    }
    public abstract void setBig(@Nullable AreaCardResponse.DataBean.BannerVOListBean big);
    @Nullable
    public AreaCardResponse.DataBean.BannerVOListBean getBig() {
        return mBig;
    }
    public abstract void setTitleUrl(@Nullable String titleUrl);
    @Nullable
    public String getTitleUrl() {
        return mTitleUrl;
    }
    public abstract void setJumpUrl(@Nullable String jumpUrl);
    @Nullable
    public String getJumpUrl() {
        return mJumpUrl;
    }
    public abstract void setFloorName(@Nullable String floorName);
    @Nullable
    public String getFloorName() {
        return mFloorName;
    }
    public abstract void setFloorPosition(@Nullable String floorPosition);
    @Nullable
    public String getFloorPosition() {
        return mFloorPosition;
    }
    @NonNull
    public static ItemAreaCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAreaCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_area_card against root and returns its binding;
        // attachToRoot decides whether the view is added to root.
        return ViewDataBinding.<ItemAreaCardBinding>inflateInternal(inflater, R.layout.item_area_card, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAreaCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAreaCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is not attached anywhere.
        return ViewDataBinding.<ItemAreaCardBinding>inflateInternal(inflater, R.layout.item_area_card, null, false, component);
    }
    @NonNull
    public static ItemAreaCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAreaCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an item_area_card root view that is already inflated, instead of inflating a new
        // one.
        return (ItemAreaCardBinding)bind(component, view, R.layout.item_area_card);
    }
}
