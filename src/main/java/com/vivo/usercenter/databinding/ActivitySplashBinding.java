/*
 * Abstract binding for the activity_splash layout: it holds the title bar view and a bindable
 * splash view model field. The static inflate and bind helpers either inflate the layout or wrap
 * an existing root view. The deprecated overloads that take a component do the work; the others
 * pass the default component to them. The model setter is abstract, so a concrete subclass decides
 * how it updates the binding.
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
import com.vivo.usercenter.ui.splash.SplashViewModel;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;

/**
 * Binding for activity_splash: the title bar and the splash view model, which the layout stores
 * but does not bind to any view.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleBar titleBar;
    /**
     * Written by the concrete setter and read back through getSplashViewModel; null until it is
     * set.
     */
    @Bindable
    protected SplashViewModel mSplashViewModel;

    /**
     * The subclass passes in the title bar it found in the layout and the number of observable
     * fields it watches.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
    public abstract void setSplashViewModel(@Nullable SplashViewModel splashViewModel);
    @Nullable
    public SplashViewModel getSplashViewModel() {
        return mSplashViewModel;
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_splash, and attaches it to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_splash layout, because the lookup is by that
        // layout id.
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
