/*
 * Abstract binding for the settings screen. It holds the list and title bar as final view fields
 * and stores three bindable values: view model, presenter and adapter. Each has an abstract setter
 * for the subclass and a plain getter. The inflate and bind factories all resolve to
 * R.layout.activity_setting.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.setting.SettingActivity;
import com.vivo.usercenter.ui.setting.SettingRecyclerAdapter;
import com.vivo.usercenter.ui.setting.SettingViewModel;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;

/**
 * Binding for activity_setting: a title bar and the settings list, filled by the adapter with the
 * rows of settingViewModel.settingItemInfos.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView settingRecyclerView;
    @NonNull
    public final CommonTitleBar titleBar;
    /**
     * These three bindable fields carry the BR names settingViewModel, presenter and adapter, ids
     * 32, 31 and 2 in the BR table; each stays null until its setter runs.
     */
    @Bindable
    protected SettingViewModel mSettingViewModel;
    @Bindable
    protected SettingActivity.Presenter mPresenter;
    @Bindable
    protected SettingRecyclerAdapter mAdapter;

    /**
     * Views arrive already located, list first and then title bar; _localFieldCount counts the
     * observable values the subclass watches.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView settingRecyclerView, CommonTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingRecyclerView = settingRecyclerView;
        this.titleBar = titleBar;
    }
    /**
     * The subclass implements the setter; getSettingViewModel returns whatever it last stored.
     */
    public abstract void setSettingViewModel(@Nullable SettingViewModel settingViewModel);
    @Nullable
    public SettingViewModel getSettingViewModel() {
        return mSettingViewModel;
    }
    public abstract void setPresenter(@Nullable SettingActivity.Presenter presenter);
    @Nullable
    public SettingActivity.Presenter getPresenter() {
        return mPresenter;
    }
    public abstract void setAdapter(@Nullable SettingRecyclerAdapter adapter);
    @Nullable
    public SettingRecyclerAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached: the returned root has no parent until the caller adds it.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed on R.layout.activity_setting, so view must be that layout's root for
        // the cast to hold.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
