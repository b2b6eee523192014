/*
 * Base activity that inflates its layout through data binding. Subclasses create their ViewModels
 * in initViewModel and then describe the layout, the ViewModel variable and any extra variables in
 * a DataBindingConfig. onCreate applies that config and keeps the binding for getBinding until
 * onDestroy.
 */
package com.vivo.usercenter.architecture.ui.page;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.architecture.utils.AppColdStartCost;

public abstract class DataBindingActivity<T extends ViewDataBinding> extends AppCompatActivity {
    private T mViewDataBinding;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //记录冷启动结束时间
        AppColdStartCost.setEndTime(SystemClock.elapsedRealtime());
        //初始化ViewModel
        initViewModel();
        //获得databing参数配置
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        //设置ContentView
        ViewDataBinding binding = DataBindingUtil.setContentView(this, dataBindingConfig.getLayout());
        // Setting the lifecycle owner lets LiveData used in layout expressions update the views
        // while this activity is active.
        binding.setLifecycleOwner(this);
        //绑定ViewMode
        binding.setVariable(dataBindingConfig.getVmVariableId(), dataBindingConfig.getStateViewModel());
        //绑定附加参数
        SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
        // Each key in the params array is a binding variable id, and it is set to the value stored
        // under that key.
        for (int i = 0, size = bindingParams.size(); i < size; i++) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        mViewDataBinding = (T) binding;
    }

    /**
     * 获取到dataBinding对象
     */
    protected T getBinding() {
        return mViewDataBinding;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this getBinding returns null, so callbacks running after onDestroy must not use
        // it.
        mViewDataBinding.unbind();
        mViewDataBinding = null;
    }

    /**
     * 获得databing参数配置
     */
    protected abstract DataBindingConfig getDataBindingConfig();

    /**
     * 初始化viewModel，可将其绑定到摸个变量
     */
    protected abstract void initViewModel();
}
