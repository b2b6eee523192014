/*
 * Wraps one list item's data with the view type and binding variables chosen for it, plus optional
 * variable ids under which an adapter and the item position can be bound. Instances come from
 * RecyclerItemWrapperFactory, which fills the type and params from an AbsTypeFactory, and the
 * setters return this so calls can be chained.
 */
package com.vivo.usercenter.architecture.model;

import android.util.SparseArray;

public class RecyclerItemWrapper<T> {
    private T mDataSource;
    private int mType;
    private SparseArray<Object> mBindingParams;
    private int mAdapterVariableId;
    private int mPositionVariableId;

    protected RecyclerItemWrapper(T dataSource, int type, SparseArray<Object> bindingParams) {
        mDataSource = dataSource;
        mType = type;
        mBindingParams = bindingParams;
    }

    public SparseArray<Object> getBindingParams() {
        return mBindingParams;
    }

    public RecyclerItemWrapper<T> addBindingParam(Integer key, Object obj) {
        if (mBindingParams == null) {
            mBindingParams = new SparseArray<>();
        }
        // The first non-null value for a key wins, so a later call with the same key is ignored
        // rather than replacing it.
        if (mBindingParams.get(key) == null) {
            mBindingParams.put(key, obj);
        }
        return this;
    }

    public T getDataSource() {
        return mDataSource;
    }

    public int getType() {
        return mType;
    }

    public int getAdapterVariableId() {
        return mAdapterVariableId;
    }

    public int getPositionVariableId() {
        return mPositionVariableId;
    }

    public RecyclerItemWrapper<T> setAdapterVariableId(int adapterVariableId) {
        this.mAdapterVariableId = adapterVariableId;
        return this;
    }

    public RecyclerItemWrapper<T> setPositionVariableId(int positionVariableId) {
        mPositionVariableId = positionVariableId;
        return this;
    }

    public void clearBindingParams() {
        if (mBindingParams != null) {
            mBindingParams.clear();
        }
        // After clearing, a later addBindingParam creates a fresh array.
        mBindingParams = null;
    }
}
