/*
 * Base view model shared by a tab page widget. It keeps its own copies of the tab titles and of
 * each page's source object, and it holds a weak link back to the adapter. It also exposes a
 * position LiveData that the page adapter observes to resize the pager. Subclasses supply update()
 * and the tab click handling that onItemClick forwards to.
 */
package com.vivo.usercenter.ui.widget.tablepage;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class TablePageViewModel<T, K extends TableData> extends ViewModel implements TablePage.Callback {
    protected WeakReference<TablePageAdapter> mTablePageAdapterWeakReference;
    protected final List<TableDataWrapper<K>> mTitleList = new ArrayList<>();
    protected final List<T> mSourceList = new ArrayList<>();
    protected MutableLiveData<Integer> mPositionChangedLiveData = new MutableLiveData<>();

    public WeakReference<TablePageAdapter> getTablePageAdapterWeakReference() {
        return mTablePageAdapterWeakReference;
    }

    public void setTablePageAdapterWeakReference(WeakReference<TablePageAdapter> tablePageAdapterWeakReference) {
        mTablePageAdapterWeakReference = tablePageAdapterWeakReference;
    }

    public List<TableDataWrapper<K>> getTitleList() {
        return mTitleList;
    }

    public void setTitleList(List<TableDataWrapper<K>> titleList) {
        // Copies the entries into its own list, so later edits to the caller's list are not seen
        // here.
        mTitleList.clear();
        mTitleList.addAll(titleList);
    }

    public void setTasksList(List<PageWrapper<T>> tasksList) {
        mSourceList.clear();
        for (PageWrapper<T> wrapper : tasksList) {
            mSourceList.add(wrapper.getSource());
        }
    }

    public T getSource(int position) {
        return mSourceList.get(position);
    }

    @Override
    public void onItemClick(int position) {
        onTableItemClick(position);
    }

    public abstract void onTableItemClick(int position);

    public abstract void update();

}
