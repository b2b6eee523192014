/*
 * Gives typed access to a notification banner's icon and summary text. It also offers static ways
 * to inflate the banner_notification layout or attach to one already inflated. It declares no
 * bindable variables, so callers fill in the views directly through the two public fields.
 * BannerNotificationBindingImpl extends it and resolves both views.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.widget.imageview.WrapImageView;

public abstract class BannerNotificationBinding extends ViewDataBinding {
    /**
     * Typed as WrapImageView, so callers can use that class's own methods without casting.
     */
    @NonNull
    public final WrapImageView notificationIcon;
    @NonNull
    public final TextView notificationSummary;

    protected BannerNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        WrapImageView notificationIcon, TextView notificationSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationIcon = notificationIcon;
        this.notificationSummary = notificationSummary;
    }

    @NonNull
    public static BannerNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BannerNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.banner_notification, root, attachToRoot, component);
    }

    @NonNull
    public static BannerNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BannerNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.banner_notification, null, false, component);
    }

    @NonNull
    public static BannerNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        return (BannerNotificationBinding) bind(component, view, R.layout.banner_notification);
    }
}
