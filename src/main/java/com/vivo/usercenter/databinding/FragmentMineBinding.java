package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.usercenter.R;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.ui.mine.MineFragment;
import com.vivo.usercenter.ui.mine.MineRecyclerAdapter;
import com.vivo.usercenter.ui.mine.MineViewModel;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;

/**
 * Binding for fragment_mine. It holds the list and the title bar, plus four bindable variables:
 * the mine view model, the fragment presenter, the list adapter and the global user-info view
 * model.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerViewHome;
    @NonNull
    public final CommonTitleBar titleBar;
    @Bindable
    protected MineViewModel mMineViewModel;
    @Bindable
    protected MineFragment.Presenter mPresenter;
    /**
     * The field, setter and getter all use the spelling "Adpater", so renaming one means renaming
     * all of them.
     */
    @Bindable
    protected MineRecyclerAdapter mAdpater;
    @Bindable
    protected UserInfoGlobalViewModel mUserViewModel;

    /**
     * The fields are final and set once. _localFieldCount is the number of observed slots the
     * subclass declares.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView recyclerViewHome, CommonTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewHome = recyclerViewHome;
        this.titleBar = titleBar;
    }

    /**
     * These setters are abstract, and null is accepted for every variable.
     */
    public abstract void setMineViewModel(@Nullable MineViewModel mineViewModel);

    @Nullable
    public MineViewModel getMineViewModel() {
        return mMineViewModel;
    }

    public abstract void setPresenter(@Nullable MineFragment.Presenter presenter);

    @Nullable
    public MineFragment.Presenter getPresenter() {
        return mPresenter;
    }

    public abstract void setAdpater(@Nullable MineRecyclerAdapter adpater);

    @Nullable
    public MineRecyclerAdapter getAdpater() {
        return mAdpater;
    }

    public abstract void setUserViewModel(@Nullable UserInfoGlobalViewModel userViewModel);

    @Nullable
    public UserInfoGlobalViewModel getUserViewModel() {
        return mUserViewModel;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while fragment_mine is a data binding layout whose binding is this
        // class.
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is never attached and its layout params are not
        // resolved against a container.
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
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
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_mine layout.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
