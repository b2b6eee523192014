/*
 * Holds the two page lists and two tab click listeners as plain references, with no defaults, so
 * each getter returns null until its setter runs.
 */
package com.vivo.usercenter.ui.widget.tablepage.doubletable;

import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.generated.callback.OnClickListener;

import java.util.List;

/**
 * DoubleTablePage的数据适配器
 */
public class DoubleTablePageAdapter {

    /**
     * DoubleTablePage.initData reads these; a null list or one below its minimum size leaves that
     * page without an item adapter.
     */
    private List<RecyclerItemWrapper<?>> mPageFirstDataList;
    private List<RecyclerItemWrapper<?>> mPageSecondDataList;

    /**
     * Only stored here; DoubleTablePage handles tab clicks itself and never reads these.
     */
    private OnClickListener mTabFirstClickListener;
    private OnClickListener mTabSecondClickListener;

    public OnClickListener getTabFirstClickListener() {
        return mTabFirstClickListener;
    }

    public void setTabFirstClickListener(OnClickListener tabFirstClickListener) {
        this.mTabFirstClickListener = tabFirstClickListener;
    }

    public OnClickListener getTabSecondClickListener() {
        return mTabSecondClickListener;
    }

    public void setTabSecondClickListener(OnClickListener tabSecondClickListener) {
        this.mTabSecondClickListener = tabSecondClickListener;
    }

    public List<RecyclerItemWrapper<?>> getPageFirstDataList() {
        return mPageFirstDataList;
    }

    /**
     * Stores the reference; DoubleTablePage sees it only on its next setAdapter call.
     */
    public void setPageFirstDataList(List<RecyclerItemWrapper<?>> pageFirstDataList) {
        this.mPageFirstDataList = pageFirstDataList;
    }

    public List<RecyclerItemWrapper<?>> getPageSecondDataList() {
        return mPageSecondDataList;
    }

    public void setPageSecondDataList(List<RecyclerItemWrapper<?>> pageSecondDataList) {
        this.mPageSecondDataList = pageSecondDataList;
    }
}
