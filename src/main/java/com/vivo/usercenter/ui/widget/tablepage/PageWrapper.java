/*
 * Pairs a page's source object with the layout resource to inflate and the data-binding variables
 * to set on it. The variables are keyed by binding variable id in a SparseArray that is created
 * lazily.
 */
package com.vivo.usercenter.ui.widget.tablepage;

import android.util.SparseArray;

import androidx.annotation.NonNull;

/**
 * 通用Holder中ItemContent的包装实现,主要用于Binding参数的设置
 * 以及LayoutId等参数
 */
public class PageWrapper<T> {
    private final T mSource;
    /**
     * Null until the first addBindingParams call, so getBindingParams returns null for a wrapper
     * without parameters.
     */
    private SparseArray<Object> mBindingParams;
    private int mLayoutId;
    /**
     * Stays 0 until setPositionVariableId is called.
     */
    private int mPositionVariableId;

    public PageWrapper(T source, int layoutId) {
        mSource = source;
        mLayoutId = layoutId;
    }

    public int getPositionVariableId() {
        return mPositionVariableId;
    }

    public T getSource() {
        return mSource;
    }

    public void setPositionVariableId(int positionVariableId) {
        mPositionVariableId = positionVariableId;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * 设置当前layout的DataBinding参数
     */
    public PageWrapper<T> addBindingParams(int bindingVariableId, @NonNull Object value) {
        if (mBindingParams == null) {
            mBindingParams = new SparseArray<>();
        }
        // A repeated id replaces the earlier value. Returning this allows chained calls.
        mBindingParams.put(bindingVariableId, value);
        return this;
    }

    public SparseArray<Object> getBindingParams() {
        return mBindingParams;
    }
}
