/*
 * Base fragment that mirrors DataBindingActivity: initViewModel runs once in onCreate, while each
 * onCreateView inflates the layout from a fresh DataBindingConfig, binds the ViewModel and extra
 * variables, and returns the root. The binding lives only between onCreateView and onDestroyView.
 */
package com.vivo.usercenter.architecture.ui.page;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class DataBindingFragment<K extends ViewDataBinding> extends Fragment {
    private K mViewDataBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        onCreateEnd();
    }

    protected void onCreateEnd() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final DataBindingConfig dataBindingConfig = getDataBindingConfig();
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, dataBindingConfig.getLayout(), container, false);
        binding.setLifecycleOwner(this);
        binding.setVariable(dataBindingConfig.getVmVariableId(), dataBindingConfig.getStateViewModel());
        SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
        for (int i = 0, size = bindingParams.size(); i < size; i++) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        mViewDataBinding = (K) binding;
        // Runs after the binding is stored, so subclasses can call getBinding here.
        onCreateViewEnd();
        return binding.getRoot();
    }

    protected void onCreateViewEnd() {
    }

    protected abstract void initViewModel();

    protected K getBinding() {
        return mViewDataBinding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment can outlive its view, for example on the back stack, so the binding is
        // released here and getBinding returns null until the next onCreateView.
        mViewDataBinding.unbind();
        mViewDataBinding = null;
    }

    protected abstract DataBindingConfig getDataBindingConfig();
}
