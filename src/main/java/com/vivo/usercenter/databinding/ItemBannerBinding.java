/*
 * Declares the binding for the banner item layout: it holds the banner view and a bindable banner
 * adapter, which an implementing subclass applies when setBannerAdapter is called. Instances come
 * from the inflate overloads, which create a new item_banner view, or from bind, which wraps a
 * view that already exists.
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

public abstract class ItemBannerBinding extends ViewDataBinding {
    @NonNull
    public final Banner itemBanner;
    /**
     * The last adapter given to setBannerAdapter; getBannerAdapter returns it unchanged.
     */
    @Bindable
    protected BannerAdapter mBannerAdapter;

    protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner itemBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        // _localFieldCount tells the base class how many observable slots the subclass tracks.
        this.itemBanner = itemBanner;
    }
    public abstract void setBannerAdapter(@Nullable BannerAdapter bannerAdapter);
    @Nullable
    public BannerAdapter getBannerAdapter() {
        return mBannerAdapter;
    }
    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated item_banner view is added to root.
        return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the view.
        return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, null, false, component);
    }
    @NonNull
    public static ItemBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an item_banner root that is already inflated instead of inflating a new one.
        return (ItemBannerBinding)bind(component, view, R.layout.item_banner);
    }
}
