/*
 * Abstract binding for the main screen layout. It holds the navigation pager as a final field,
 * stores the main view model and provides inflate and bind factories that resolve to
 * R.layout.activity_main.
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
import com.vivo.usercenter.ui.main.MainViewModel;
import com.vivo.usercenter.ui.widget.navigation.NavigationViewPager;

/**
 * Binding for activity_main: the bottom-tab pager that MainActivity fills with its pages, and the
 * main view model, stored but not bound to any view.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final NavigationViewPager navigationViewPager;
    /**
     * Written by the subclass's setMainViewModel and returned unchanged by getMainViewModel; null
     * until set.
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * The subclass passes 0 for _localFieldCount, since nothing observable is watched in this
     * layout.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, NavigationViewPager navigationViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationViewPager = navigationViewPager;
    }
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);
    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component to the four-argument overload, which does
        // the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and attachToRoot false: the root comes back with no parent, and the caller
        // places it.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses R.layout.activity_main, so view must come from that layout for the cast
        // to hold.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
