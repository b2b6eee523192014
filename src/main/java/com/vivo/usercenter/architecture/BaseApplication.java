/*
 * Application base that owns one ViewModelStore and hands out ViewModels from it, so each class
 * requested through getAppScopeViewModel yields one shared instance for the application's
 * lifetime.
 */
package com.vivo.usercenter.architecture;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * 基类Application
 * 增加application作用域{@link ViewModel}，最终都是通过{@link BaseApplication#getAppScopeViewModel(Class)}获取对象
 */
public class BaseApplication extends Application implements ViewModelStoreOwner {

    private ViewModelStore mAppViewModelStore;
    private ViewModelProvider mAppViewModelProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // The store must exist before the provider is built, because the provider reads it from
        // this owner through getViewModelStore.
        mAppViewModelStore = new ViewModelStore();
        mAppViewModelProvider = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(this));
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    /**
     * 获取ApplicationViewModel实例
     *
     * @param <T>        ViewModel类型
     * @param modelClass ViewModel class
     * @return ViewModel实例
     */
    public <T extends ViewModel> T getAppScopeViewModel(Class<T> modelClass) {
        // Rebuilds the provider if none exists yet; it still relies on the store that onCreate
        // creates.
        if (mAppViewModelProvider == null) {
            mAppViewModelProvider = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(this));
        }
        return mAppViewModelProvider.get(modelClass);
    }
}
