/*
 * Draws one dot-style indicator: a filled gray circle when unselected and a white round-capped
 * bar, 3.5 times as wide, when selected. Sizes are fixed pixel values with no density scaling, and
 * a selection change re-measures the view so its width follows the state.
 */
package com.vivo.usercenter.ui.widget.banner.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Ordinary dots indicator
 *
 */
public class OrdinaryDotsIndicator extends AbsIndicator {
    private static final String TAG = "OrdinaryDotsIndicator";
    private float mRadius;
    private float mLineWidth;
    private Paint mLinePaint;
    private Paint mCirclePaint;
    private float mCircleWidth;


    public OrdinaryDotsIndicator(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Raw pixels: radius 4.5 gives a 9-pixel dot and a 31.5-pixel bar.
        mRadius = 4.5f;
        mCircleWidth = 4.5f * 2;
        mLineWidth = mCircleWidth * 3.5f;
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(Color.GRAY);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke equals the dot's diameter, so the bar is as tall as the dot.
        mLinePaint.setStrokeWidth(mRadius * 2);
        mLinePaint.setColor(Color.WHITE);
    }

    public OrdinaryDotsIndicator(Context context) {
        this(context, null);
    }

    public OrdinaryDotsIndicator(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onSelectStateChanged(boolean selected) {
        if (mSelected != selected) {
            mSelected = selected;
            // Width differs between states, so a change must trigger a new measure.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int defaultWidth = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = MeasureSpec.getSize(heightMeasureSpec);
        float indicatorWidth = 0;
        // Unselected width is 9 plus horizontal padding, selected 31.5 plus padding, cut to 31 by
        // the int cast below; an exact spec keeps the parent's size.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            if (mSelected) {
                indicatorWidth = mLineWidth + getPaddingLeft() + getPaddingRight();
            } else {
                indicatorWidth = mCircleWidth + getPaddingLeft() + getPaddingRight();
            }
        }
        float indicatorHeight = 0;
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            // Height is the dot's diameter, 9, plus vertical padding unless the parent fixes it.
            indicatorHeight = mRadius * 2 + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSpecMode == MeasureSpec.EXACTLY ? defaultWidth : (int) indicatorWidth,
                heightSpecMode == MeasureSpec.EXACTLY ? defaultHeight : (int) indicatorHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawIndicator(canvas);
    }

    private void drawIndicator(Canvas canvas) {
        if (mSelected) {
            int cy = getHeight() / 2;
            int cx = getPaddingLeft();
            // The line runs from 4.5 to 27 past the padding. With round caps of 4.5 it covers 0 to
            // 31.5, the full line width.
            float startX = cx + mRadius;
            float endX = cx + mLineWidth - mRadius;
            canvas.drawLine(startX, cy, endX, cy, mLinePaint);
        } else {
            int cy = getHeight() / 2;
            int cx = getPaddingLeft();
            // The centre sits one radius past the left padding, so the dot spans 0 to 9.
            canvas.drawCircle(cx + mRadius, cy, mRadius, mCirclePaint);
        }
    }

}
