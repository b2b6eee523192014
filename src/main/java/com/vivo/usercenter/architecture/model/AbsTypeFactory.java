/*
 * Maps each data object to a view type and its initial binding variables.
 */
package com.vivo.usercenter.architecture.model;

import android.util.SparseArray;

public abstract class AbsTypeFactory {
    public abstract int type(Object dataSource);

    public abstract SparseArray<Object> initBindingParams(Object dataSource);
}
