package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.viewmodel.BaseWebViewModel;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;
import com.vivo.usercenter.ui.widget.webview.WebProgressBar;

/**
 * Binding for fragment_common_web. It holds the views the layout binds or gives an id to, and
 * exposes the web view model as its only bindable variable. The subclass does the actual view
 * updates.
 */
public abstract class FragmentCommonWebBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final WebProgressBar webProgress;
    @NonNull
    public final ConstraintLayout webviewLayout;
    /**
     * The subclass reads this on each binding pass. Set it only through setWebViewModel so that a
     * rebind is scheduled.
     */
    @Bindable
    protected BaseWebViewModel mWebViewModel;

    protected FragmentCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CommonTitleBar titleBar, WebProgressBar webProgress, ConstraintLayout webviewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webProgress = webProgress;
        this.webviewLayout = webviewLayout;
    }

    /**
     * Null is accepted. The title bar then gets alpha 0 and a null left text, because a missing
     * value unboxes to false.
     */
    public abstract void setWebViewModel(@Nullable BaseWebViewModel webViewModel);

    @Nullable
    public BaseWebViewModel getWebViewModel() {
        return mWebViewModel;
    }

    @NonNull
    public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Please use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     *
     * @param inflater      The LayoutInflater used to inflate the View
     * @param root          The parent to be used for the inflated View
     * @param attachToRoot  If true, the inflated View will be attached to the root parameter
     * @param component The DataBindingComponent to use for binding
     * @return The inflated binding
     */
    @NonNull
    @Deprecated
    public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while fragment_common_web is a data binding layout whose binding is
        // this class.
        return (FragmentCommonWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_web, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is never attached and its layout params are not
        // resolved against a container.
        return (FragmentCommonWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_common_web, null, false, component);
    }

    public static FragmentCommonWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Please use {@link #bind(View)} instead.
     *
     * @param view The root view of the layout
     * @param component The DataBindingComponent to use for binding
     * @return The binding
     */
    @Deprecated
    public static FragmentCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_common_web layout, or the cast fails.
        return (FragmentCommonWebBinding)bind(component, view, R.layout.fragment_common_web);
    }
}
