/*
 * Draws a short scroll indicator centered near the bottom of a RecyclerView, on top of its items.
 * It consists of a fixed track and a shorter slider whose position follows the horizontal scroll
 * offset. The reported scroll range changes several times while items first lay out, so onDrawOver
 * keeps a stabilized range in mScrollRange and mScrollRangeComputeCount across draws. That state
 * belongs to one list, so one instance should serve one RecyclerView.
 */
package com.vivo.usercenter.ui.widget.recyclerview.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ic.VLog;
import com.vivo.usercenter.utils.DisplayUtil;

public class SliderItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "SliderItemDecoration";

    private int mScrollBarColor;

    private int mSliderColor;

    /**
     * Track length. mBarSize and mPaddingBottom are raw pixels, unlike this field and
     * mIndicatorWidth, which are converted from dp.
     */
    private int mScrollWidth = DisplayUtil.dp2px(33);

    private int mBarSize = 12;

    private int mIndicatorWidth = DisplayUtil.dp2px(23);

    private int mPaddingBottom = 10;

    private int mPaddingHorizontal = 10;

    // 滑块可以滑动的最远距离
    private int mScrollableDistance = mScrollWidth - mIndicatorWidth;

    // recyclerView的scrollRange，总size
    private int mScrollRange = -1;

    // 记录是否正确计算，当 mScrollRangeComputeCount = 3时,说明正确计算
    private int mScrollRangeComputeCount = 0;

    private final int DEFAULT_COUNT = 3;

    public SliderItemDecoration(int barColor, int indicatorColor) {
        mScrollBarColor = barColor;
        mSliderColor = indicatorColor;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Despite its name this is the horizontal center. For example, a width of 1080 gives 540,
        // and the track's left end sits half the track length before it.
        final int parentWidth = parent.getWidth() / 2;
        final int left = parentWidth - mScrollWidth / 2;
        // This y is the centre of the stroke, since drawLine spreads mBarSize around it. Round
        // caps also extend each end by half the stroke.
        final int top = parent.getHeight() - mPaddingBottom - mBarSize;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mScrollBarColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mBarSize);
        c.drawLine(left, top, left + mScrollWidth, top, paint);

        int extent = parent.computeHorizontalScrollExtent();
        // A range is trusted only after it repeats. The first reading is stored, each equal
        // reading increments the count, and a different reading restarts the process; until the
        // count reaches DEFAULT_COUNT the live range is used. Example: readings of 2000 then 2400
        // repeatedly. The second draw resets, the third stores 2400, and the sixth brings the
        // count to 3, after which the stored 2400 is used.
        int range = parent.computeHorizontalScrollRange();
        // 总size在最开始的时候会回调多次，当总size已经连续回调了DEFAULT_COUNT次时才正确计算
        if (mScrollRangeComputeCount < DEFAULT_COUNT) {
            // 未正确计算，处于初始状态或总size出现变化重新计算
            if (mScrollRange == -1) {
                // 第一次
                mScrollRange = range;
            } else {
                // 与上次size相等，且相等的次数 < DEFAULT_COUNT 时才计算
                if (mScrollRange == range) {
                    // 相等，则次数增加1
                    mScrollRangeComputeCount++;
                } else {
                    // 不相等则需要从新计算
                    resetScrollRange();
                }
            }
        } else {
            // 已经正确计算，但是还要判断是否需要重新计算
            if (range > mScrollRange) {
                // 总size变大则需要从新计算
                resetScrollRange();
            } else {
                // When the range shrinks, the stored larger value is kept, so the distance below
                // is computed from it.
                range = mScrollRange;
            }
        }

        int offset = parent.computeHorizontalScrollOffset();
        // 可以滑动的总的距离
        int distance = range - extent;
        paint.setColor(mSliderColor);

        // A distance of zero or less means the content fits in the visible extent, so the slider
        // fills the whole track.
        if (distance > 0) {
            // 实际滑动的距离占可以滑动的总的距离的百分比
            float ratio = offset * 1.0f / distance;
            // 实际应该滑动的距离
            float scrollDistance = mScrollableDistance * ratio;
            VLog.d(TAG,  " indicator width is " + mIndicatorWidth);
            // Example: offset 500, range 3000 and extent 1000 give a distance of 2000 and a ratio
            // of 0.25. The slider then starts a quarter of mScrollableDistance past the track's
            // left end. At the end of the scroll, offset equals distance and the slider's right
            // end meets the track's.
            c.drawLine(left + scrollDistance, top, left + scrollDistance + mIndicatorWidth, top, paint);
        } else {
            VLog.d(TAG,  " indicator width is " + mScrollWidth);
            c.drawLine(left, top, left + mScrollWidth, top, paint);
        }
    }

    /**
     * Returns to the initial state, so the next draw stores a fresh range without counting it.
     */
    private void resetScrollRange() {
        mScrollRange = -1;
        mScrollRangeComputeCount = 0;
    }
}
