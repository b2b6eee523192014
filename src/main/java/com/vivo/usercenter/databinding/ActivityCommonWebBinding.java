/*
 * Abstract data binding class for the common web page layout. It exposes the three inflated views
 * as final fields and keeps the bindable web view model. Its static inflate and bind factories all
 * end in ViewDataBinding with R.layout.activity_common_web. The subclass supplies setWebViewModel
 * and the actual view updates.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.viewmodel.BaseWebViewModel;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;
import com.vivo.usercenter.ui.widget.webview.WebProgressBar;

/**
 * Binding for activity_common_web: the title bar, the progress bar and the layout the web view is
 * added to. The title bar shows webViewModel.webViewTitle.
 */
public abstract class ActivityCommonWebBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final WebProgressBar webProgress;
    @NonNull
    public final ConstraintLayout webviewLayout;
    /**
     * Set only by the subclass's setWebViewModel; getWebViewModel returns it as stored, possibly
     * null.
     */
    @Bindable
    protected BaseWebViewModel mWebViewModel;

    /**
     * _localFieldCount is how many observable values the subclass watches; the views are passed in
     * already found, so the fields can be final.
     */
    protected ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleBar titleBar, WebProgressBar webProgress, ConstraintLayout webviewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webProgress = webProgress;
        this.webviewLayout = webviewLayout;
    }
    public abstract void setWebViewModel(@Nullable BaseWebViewModel webViewModel);
    @Nullable
    public BaseWebViewModel getWebViewModel() {
        return mWebViewModel;
    }
    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass DataBindingUtil's app-wide default component on to the
        // deprecated ones, which do the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.activity_common_web, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.activity_common_web, null, false, component);
    }
    @NonNull
    public static ActivityCommonWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_common_web layout, since bind
        // looks up the binding by that layout id.
        return (ActivityCommonWebBinding)bind(component, view, R.layout.activity_common_web);
    }
}
