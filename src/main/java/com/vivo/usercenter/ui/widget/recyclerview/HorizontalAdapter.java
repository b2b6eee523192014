/*
 * Feeds a horizontal grid with two rows. setDataList reorders the first mMaxSingleLineCount items
 * so that a grid filling column by column reads as two rows, then hands the list to
 * BaseRecyclerAdapter. onCreateViewHolderEnd can force each item root to a fixed width. Both
 * settings are read only when those methods run, so the setters take effect only if called before
 * the data is set or the holders are created.
 */
package com.vivo.usercenter.ui.widget.recyclerview;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders data so a two-row horizontal grid, which fills column by column, reads row by row;
 * items past the first mMaxSingleLineCount keep their order.
 */
public class HorizontalAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder>{

    /**
     * Reordering starts once the list holds at least this many items. Shorter lists pass through
     * in their original order.
     */
    private int mMaxSingleLineCount = 10;

    private int mItemWidth;

    public int getMaxSingleLineCount() {
        return mMaxSingleLineCount;
    }

    public void setMaxSingleLineCount(int mMaxSingleLineCount) {
        this.mMaxSingleLineCount = mMaxSingleLineCount;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public void setItemWidth(int mItemWidth) {
        this.mItemWidth = mItemWidth;
    }

    @Override
    public void setDataList(List<RecyclerItemWrapper<?>> list) {
        int len = list.size();
        List<RecyclerItemWrapper<?>> resultList = new ArrayList<>(len);
        if (list.size() >= mMaxSingleLineCount) {
            // 前mMaxSingleLineCount个按两行交错排列，偶数位取前半部分，奇数位取后半部分
            int half = (mMaxSingleLineCount + 1) / 2;
            for (int i = 0; i < list.size(); i++) {
                if (i < mMaxSingleLineCount) {
                    if ((i % 2) == 0) {
                        resultList.add(list.get(i / 2));
                    } else {
                        resultList.add(list.get((i / 2) + half));
                    }
                } else {
                    // Index i equals resultList's current size here, so this appends.
                    resultList.add(i,list.get(i));
                }
            }
            // Only the local reference is replaced, and the caller's list keeps its order.
            list = resultList;
        }

        super.setDataList(list);
    }

    @Override
    public void onBindViewHolderEnd(BaseDataBindingViewHolder holder, int position) {

    }

    @Override
    public void onCreateViewHolderEnd(ViewGroup parent, int viewType, ViewDataBinding binding) {
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // A width of 0 means unset and keeps the width from the item layout.
        if (mItemWidth != 0) {
            layoutParams.width = mItemWidth;
        }
    }
}
