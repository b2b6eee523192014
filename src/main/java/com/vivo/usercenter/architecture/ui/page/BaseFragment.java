/*
 * Gives data-binding fragments ViewModels at three scopes: the fragment's own, the host
 * activity's, and the application's through BaseApplication. Each provider is built lazily on its
 * first request.
 */
package com.vivo.usercenter.architecture.ui.page;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vivo.usercenter.architecture.BaseApplication;

public abstract class BaseFragment<K extends ViewDataBinding> extends DataBindingFragment<K> {

    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityProvider;

    protected <T extends ViewModel> T getFragmentScopeViewModel(Class<T> modelClass) {
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider.get(modelClass);
    }

    protected <T extends ViewModel> T getActivityScopeViewModel(Class<T> modelClass) {
        if (mActivityProvider == null) {
            // requireActivity throws if the fragment is not attached, and the instances are shared
            // with the host activity's own providers for the same class.
            mActivityProvider = new ViewModelProvider(requireActivity());
        }
        return mActivityProvider.get(modelClass);
    }

    protected <T extends ViewModel> T getAppScopeViewModel(Class<T> modelClass) {
        return ((BaseApplication) requireContext().getApplicationContext()).getAppScopeViewModel(modelClass);
    }
}
