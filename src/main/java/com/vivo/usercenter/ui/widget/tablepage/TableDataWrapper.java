/*
 * Holds one TableData source together with the selection flag used by the title list. TablePage
 * rewrites that flag on every wrapper whenever the current page changes.
 */
package com.vivo.usercenter.ui.widget.tablepage;

/**
 *  数据源,会在此处处理选中状态
 */
public class TableDataWrapper<T extends TableData> {
    private final T mDataSource;
    private boolean mIsSelected = false;

    public TableDataWrapper(T dataSource) {
        mDataSource = dataSource;
    }

    public T getDataSource() {
        return mDataSource;
    }

    /**
     * Delegates on each call, so the title always reflects the source's current value.
     */
    public String getTitle() {
        return mDataSource.getTableTitle();
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TableDataWrapper<?> that = (TableDataWrapper<?>) o;

        // Selection takes part in both equality and the hash. After setSelected flips it, a
        // wrapper no longer equals a copy taken before, and lookups in hash-based collections
        // keyed by the old state miss.
        if (mIsSelected != that.mIsSelected) return false;
        return mDataSource != null ? mDataSource.equals(that.mDataSource) : that.mDataSource == null;
    }

    @Override
    public int hashCode() {
        int result = (mIsSelected ? 1 : 0);
        result = 31 * result + (mDataSource != null ? mDataSource.hashCode() : 0);
        return result;
    }
}
