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
import com.vivo.usercenter.ui.home.HomeViewModel;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;

/**
 * Binding for fragment_home, holding the network error container, the home list and the title bar.
 * HomeViewModel is the only bindable variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout netErrorContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewHome;
    @NonNull
    public final CommonTitleBar titleBar;
    /**
     * The subclass reads this on each pass. Change it through setHomeViewModel so that a rebind
     * follows.
     */
    @Bindable
    protected HomeViewModel mHomeViewModel;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  androidx.constraintlayout.widget.ConstraintLayout netErrorContainer, androidx.recyclerview.widget.RecyclerView recyclerViewHome, CommonTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.netErrorContainer = netErrorContainer;
        this.recyclerViewHome = recyclerViewHome;
        this.titleBar = titleBar;
    }

    /**
     * Null is accepted. The list then stays visible, the error container is gone, and the list is
     * bound with a null data list.
     */
    public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

    @Nullable
    public HomeViewModel getHomeViewModel() {
        return mHomeViewModel;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while fragment_home is a data binding layout whose binding is this
        // class.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is never attached and its layout params are not
        // resolved against a container.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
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
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_home layout.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
