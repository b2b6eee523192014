/*
 * Tracks which RecyclerView items have become visible enough to count as exposed, and reports each
 * on-screen item's state to a listener. A scroll listener added at registration runs
 * handleCurrentVisibleItems on every scroll and on every scroll-state change. Each pass takes the
 * visible position range from the layout manager, then measures each item's on-screen rectangle. A
 * map from position to last exposure state stops an item from being reported as newly visible
 * again until it drops below the threshold or the list leaves the screen. Only the most recently
 * registered RecyclerView and listener are kept.
 */
package com.vivo.usercenter.utils.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.ic.VLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:  曝光帮助类（recyclerView使用）
 */
public class ExposureReportHelper {

    private static final String TAG = "ExposureReportHelper";

    private RecyclerView mRecyclerView;
    private ExposureListener mExposeListener;
    /**
     * Set when a pass finds the list on screen; it lets clearMapData reset the map once per change
     * to hidden, not on every pass.
     */
    private boolean mIsRecyclerViewVisible = false;
    private String mLogTag = TAG;

    /**
     * Hash codes of RecyclerViews already given a scroll listener, so registering the same view
     * twice adds no second listener.
     */
    private List<Integer> mMonitor = new ArrayList<>();

    //Map中key表示位置，value表示是否在曝光中
    private final Map<Integer, Boolean> mExposureController = new HashMap<>();

    //item view 是否可见，默认true
    private boolean mIsRecyclerViewVisibleInLogic = true;

    public ExposureReportHelper() {
        mIsRecyclerViewVisibleInLogic = true;
    }

    /**
     * Passing false stops any item from being reported as newly visible until
     * setIsRecyclerViewVisibleInLogic(true). Map entries are still updated in the meantime.
     */
    public ExposureReportHelper(boolean isVisible) {
        mIsRecyclerViewVisibleInLogic = isVisible;
    }

    public String getLogTag() {
        return mLogTag;
    }

    public ExposureReportHelper setLogTag(String logTag) {
        mLogTag = logTag;
        return this;
    }

    /**
     * 判断一个View是否达到曝光的比例标准（即可见宽度超过它的一半，或者可见高度超过它的一半）
     */
    public static boolean isViewExposure(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Integer division halves the size, so a 301 px tall view needs more than 150 px visible.
        // Unlike the per-item check below, one axis alone is enough here.
        boolean heightReachHalf = rect.height() > view.getMeasuredHeight() / 2;
        boolean widthReachHalf = rect.width() > view.getMeasuredWidth() / 2;
        return heightReachHalf || widthReachHalf;
    }

    public void setIsRecyclerViewVisibleInLogic(boolean visible) {
        this.mIsRecyclerViewVisibleInLogic = visible;
    }

    public void registerExposureListener(RecyclerView recyclerView, ExposureListener listener) {
        int hashCode = recyclerView.hashCode();
        if (mMonitor.contains(hashCode)) {
            VLog.d(TAG, "already register exposure listener  --- " + recyclerView);
            return;
        }
        mMonitor.add(hashCode);
        this.mRecyclerView = recyclerView;
        this.mExposeListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // All three scroll states are listed, so every state change triggers a pass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handleCurrentVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleCurrentVisibleItems();
            }
        });
    }

    /**
     * 处理当前可见的item曝光事件,需要暴露给外界调用
     */
    protected void handleCurrentVisibleItems() {
        // When the list is hidden, every known position is reset to false, so each item can be
        // reported again once the list reappears.
        if (null == mRecyclerView
                || mRecyclerView.getVisibility() != View.VISIBLE
                || !mRecyclerView.isShown()) {
            //不可见，清除Map数据即可
            clearMapData();
            return;
        }
        //调用getGlobalVisibleRect()方法时，如果view在屏幕可见区域内，则返回true，否则返回false
        Rect globalRect = new Rect();
        boolean isShown = mRecyclerView.getGlobalVisibleRect(globalRect);
        if (!isShown) {
            //不可见，清除Map数据即可
            clearMapData();
            return;
        }
        //view在屏幕可见区域内
        mIsRecyclerViewVisible = true;
        try {
            // With any other layout manager, range stays {0, 0}, so only position 0 is examined.
            int orientation = GridLayoutManager.HORIZONTAL;
            int[] range = new int[2];
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first
            // to get its own branch.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                range = findRangeGrid(gridLayoutManager);
                orientation = gridLayoutManager.getOrientation();
            } else if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager mLinearLayoutManagger = (LinearLayoutManager) manager;
                range = findRangeLinear(mLinearLayoutManagger);
                orientation = mLinearLayoutManagger.getOrientation();
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
                range = findRangeStaggeredGrid(layoutManager);
                orientation = layoutManager.getOrientation();
            }

            if (range == null || range.length < 2) {
                return;
            }
            VLog.d(TAG, "屏幕内可见条目的起始位置：" + range[0] + " ***** " + range[1]);
            // Both bounds are inclusive. Positions with no laid-out view give null and are skipped
            // by setCallbackForLogicVisibleView.
            for (int index = range[0]; index <= range[1]; index++) {
                View view = manager.findViewByPosition(index);
                setCallbackForLogicVisibleView(view, index, orientation, mExposeListener);
            }
        } catch (Exception e) {
            // Any exception is only logged, so the map may be left partly updated for this pass.
            VLog.d(TAG, "" + e.getMessage());
        }
    }

    private void clearMapData() {
        if (mIsRecyclerViewVisible) {
            for (Integer key : mExposureController.keySet()) {
                mExposureController.put(key, false);
            }
            mIsRecyclerViewVisible = false;
        }
    }

    private int[] findRangeLinear(LinearLayoutManager linearLayoutManager) {
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        int[] range = new int[]{firstVisibleItem, lastVisibleItem};
        checkRange(range, linearLayoutManager);
        return range;
    }

    private int[] findRangeGrid(GridLayoutManager gridLayoutManager) {
        int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
        int[] range = new int[]{firstVisibleItem, lastVisibleItem};
        checkRange(range, gridLayoutManager);
        return range;
    }

    private int[] findRangeStaggeredGrid(StaggeredGridLayoutManager layoutManager) {
        int[] first = new int[layoutManager.getSpanCount()];
        int[] last = new int[layoutManager.getSpanCount()];
        // 获取列表中可见的一个item
        layoutManager.findFirstVisibleItemPositions(first);
        // 最后一个可见的item
        layoutManager.findLastVisibleItemPositions(last);
        int[] range = findRange(first, last);
        checkRange(range, layoutManager);
        return range;
    }

    private int[] checkRange(int[] range, RecyclerView.LayoutManager manager) {
        if (range.length >= 2) {
            // Both -1 means the manager found no visible item. The range then falls back to 0
            // through the child count; for example, 4 children give positions 0 to 4.
            if (range[0] == -1 && range[1] == -1) {
                range[0] = 0;
                range[1] = manager.getChildCount();
                VLog.d(TAG, "check range " + range[0] + " ****** " + range[1]);
            }
        }
        return range;
    }

    private int[] findRange(int[] first, int[] last) {
        // Across spans this takes the smallest first and the largest last position: first {3, 2}
        // and last {7, 8} give {2, 8}.
        int min = first[0];
        int max = last[0];
        for (int i = 1; i < first.length; i++) {
            if (min > first[i]) {
                min = first[i];
            }
        }
        for (int i = 1; i < last.length; i++) {
            if (max < last[i]) {
                max = last[i];
            }
        }
        return new int[]{min, max};
    }

    private void setCallbackForLogicVisibleView(View childView,
                                                int position,
                                                int orientation,
                                                ExposureListener listener) {
        if (childView == null) {
            return;
        }
        boolean childVisible = childView.getVisibility() == View.VISIBLE && childView.isShown()
                && childView.getGlobalVisibleRect(new Rect());
        if (childVisible) {
            Rect selfVisibleRect = new Rect();
            boolean childIsVisible = childView.getGlobalVisibleRect(selfVisibleRect);
            boolean reportViewIsExposure = false;
            boolean heightReachHalf =
                    selfVisibleRect.height() > childView.getMeasuredHeight() / 2;
            boolean widthReachHalf =
                    selfVisibleRect.width() > childView.getMeasuredWidth() / 2;
            // Both axes must pass. A 200x100 item needs more than 100 px of width and more than 50
            // px of height visible.
            if (heightReachHalf && widthReachHalf) {
                reportViewIsExposure = true;
            }

            //不管是否具备条件，都得控制map，为下次赋值
            Boolean oldLogicVisible = mExposureController.get(position);
            //防止第一次获取map时候为null
            oldLogicVisible = oldLogicVisible == null ? false : oldLogicVisible;

            // True only when the item becomes exposed. An item already recorded as exposed gets
            // false on later passes until it falls below the threshold.
            boolean hasVisible = childIsVisible
                    && mIsRecyclerViewVisibleInLogic
                    && reportViewIsExposure
                    && !oldLogicVisible;
            if (hasVisible) {
                // Every laid-out visible item gets a call on each pass; the flag is true only for
                // a new exposure.
                listener.onItemViewVisible(true, position);
            } else {
                listener.onItemViewVisible(false, position);
            }
            // Stores whether the item is exposed now, not whether it was reported. An item exposed
            // while logic visibility is off counts as already seen once visibility is turned back
            // on.
            mExposureController.put(position, reportViewIsExposure);
        } else {
            // Items that are not visible are reset, so they can be reported again when they
            // return.
            mExposureController.put(position, false);
        }

    }

    public interface ExposureListener {
        void onItemViewVisible(boolean isVisible, int position);
    }

}
