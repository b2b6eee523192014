/*
 * Holds a page's fixed setup: layout id, view-model variable id and view model. It also holds a
 * mutable map of extra binding variables, filled by addBindingParam and exposed by
 * getBindingParams.
 */
package com.vivo.usercenter.architecture.ui.page;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * 页面的 databinding 配置：布局、ViewModel 及其变量 id，以及需要额外绑定的变量
 */
public class DataBindingConfig {
    private final int mLayout;
    private final int mVmVariableId;
    private final ViewModel mStateViewModel;
    private final SparseArray<Object> mBindingParams = new SparseArray<>();

    public DataBindingConfig(int layout, int vmVariableId, ViewModel stateViewModel) {
        mLayout = layout;
        mVmVariableId = vmVariableId;
        mStateViewModel = stateViewModel;
    }

    public int getLayout() {
        return mLayout;
    }

    public int getVmVariableId() {
        return mVmVariableId;
    }

    public ViewModel getStateViewModel() {
        return mStateViewModel;
    }

    /**
     * 附加绑定参数，key 为 BR 中的变量 id，页面创建时依次 setVariable
     */
    public SparseArray<Object> getBindingParams() {
        // Returns the map itself, so entries added later through addBindingParam are visible to
        // anyone already holding it.
        return mBindingParams;
    }

    public DataBindingConfig addBindingParam(int variableId, Object object) {
        // A second call with the same variableId replaces the earlier object; returning this lets
        // calls be chained.
        mBindingParams.put(variableId, object);
        return this;
    }
}
