/*
 * Smooth scroller for a RecyclerView that stops the target item below a title bar instead of at
 * the list's top edge. It does this by adding the bar's measured height when snapping to the
 * start. Both snap preferences are forced to -1, which is SNAP_TO_START, so every scroll takes
 * that branch.
 */
package com.vivo.usercenter.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * @description: 控制recyclerView的item在指定位置显示（BOX_START = 标题底部）
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    //标题栏
    private View mTitleBar;

    public TopSmoothScroller(Context context, View titleBar) {
        super(context);
        mTitleBar = titleBar;
    }

    // 返回：滑动的时候，最终Item的显示位置
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            // For example, boxStart 0, viewStart 400 and a bar height of 120 give -280, leaving
            // the item 120 px below the top. The bar must already be measured, or its height reads
            // 0.
            case SNAP_TO_START:
                //计算的时候把标题栏高度算上
                return boxStart - viewStart + mTitleBar.getMeasuredHeight();
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            // Moves only as far as needed to bring the view inside the box, and returns 0 when it
            // already fits.
            case SNAP_TO_ANY:
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                break;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
        return 0;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }
}
