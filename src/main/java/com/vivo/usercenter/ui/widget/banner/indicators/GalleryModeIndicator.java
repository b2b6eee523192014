/*
 * Draws one gallery-mode indicator as a rounded horizontal bar, with a different width and color
 * when selected. Its width comes from the selected width and, when count bars of that width would
 * overflow the page, a smaller unselected width. Measuring and drawing both go through
 * getIndicatorWidth, which never returns less than the bar's height.
 */
package com.vivo.usercenter.ui.widget.banner.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vivo.usercenter.utils.DisplayUtil;

/**
 * gallery mode indicator
 *
 */
public class GalleryModeIndicator extends AbsIndicator {
    private int mRadius;
    private int mUnSelectedIndicatorWidth;
    private final Paint mPaint;
    private int mSelectedIndicatorWidth;

    /**
     * Used alone, this constructor leaves the unselected width at 0, which getIndicatorWidth
     * raises to twice the radius.
     */
    public GalleryModeIndicator(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = DisplayUtil.dp2px(2.0f);
        mSelectedIndicatorWidth = DisplayUtil.dp2px(10.f);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is fixed here, so a radius set later by the five-argument constructor does
        // not change the bar's thickness.
        mPaint.setStrokeWidth(mRadius * 2);
    }

    public GalleryModeIndicator(Context context, int indicatorWidth, int pageWidth, int count, int indicatorRadius) {
        this(context, null);
        mRadius = indicatorRadius;
        mSelectedIndicatorWidth = indicatorWidth;
        // Shrinks unselected bars only when count bars at full width exceed the page: width 30,
        // count 10, page 200 gives (200 − 30) / 10 = 17. With count 0 the test fails and no
        // division runs; a page narrower than one bar gives a negative width, clamped later.
        if (mSelectedIndicatorWidth * count > pageWidth) {
            mUnSelectedIndicatorWidth = (pageWidth - mSelectedIndicatorWidth) / count;
        } else {
            mUnSelectedIndicatorWidth = mSelectedIndicatorWidth;
        }
    }

    public GalleryModeIndicator(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onSelectStateChanged(boolean selected) {
        if (mSelected != selected) {
            mSelected = selected;
            // The width depends on the state, so the view is measured again.
            requestLayout();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int defaultWidth = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = MeasureSpec.getSize(heightMeasureSpec);
        int realWidth = getIndicatorWidth();
        // Height is the bar thickness plus vertical padding unless the parent fixes it; an AT_MOST
        // limit is not applied to either size.
        int realHeight = mRadius * 2;
        realHeight += getPaddingTop();
        realHeight += getPaddingBottom();
        // Horizontal padding is added only when the width is not exact.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            realWidth += getPaddingLeft();
            realWidth += getPaddingRight();
        }
        setMeasuredDimension(widthSpecMode == MeasureSpec.EXACTLY ? defaultWidth : realWidth, heightSpecMode == MeasureSpec.EXACTLY ? defaultHeight : realHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelected) {
            mPaint.setColor(Color.parseColor("#91aaff"));
            setElevation(6.0f);
        } else {
            setElevation(5.0f);
            mPaint.setColor(Color.parseColor("#f6f6f6"));
        }
        int cy = getHeight() / 2;
        int cx = getPaddingLeft();
        // Round caps reach one radius past each end, so with width 30 and radius 6 the line from 6
        // to 24 covers 0 to 30 after the left padding.
        int startX = cx + mRadius;
        int endX = cx + getIndicatorWidth() - mRadius;
        canvas.drawLine(startX, cy, endX, cy, mPaint);
    }

    private int getIndicatorWidth() {
        int indicatorWidth = mSelected ? mSelectedIndicatorWidth : mUnSelectedIndicatorWidth;
        // Keeps endX at or after startX in onDraw.
        int minWidth = mRadius * 2;
        if (indicatorWidth < minWidth) {
            indicatorWidth = minWidth;
        }
        return indicatorWidth;
    }
}
