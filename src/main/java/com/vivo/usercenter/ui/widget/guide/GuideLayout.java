/*
 * Root view of the guide dialog. It paints the mask color as its background, inflates the current
 * page's layout centered in itself, and cuts transparent holes over each highlight area. The
 * current page is always the head of the shared GuideConfig. A tap on the page's action view, or
 * anywhere on the layout when there is none, calls next. next polls the head and rebuilds the
 * child view, and the listener's onGuideComplete fires once no page remains.
 */
package com.vivo.usercenter.ui.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 根布局，负责外观绘制
 */
public class GuideLayout extends ConstraintLayout {

    private int mStatusBarHeight = -1;
    private Paint mPaint;

    private View mGuideView;
    private Guide.GuideConfig mGuideConfig;
    private OnGuideChangeListener mOnGuideChangeListener;

    public GuideLayout(Context context) {
        this(context, null);
    }

    public GuideLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GuideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
        // The height is needed in drawHighLightArea to convert window coordinates into this
        // layout's coordinates.
        getStatusBarHeight();
    }

    protected void setGuideConfig(Guide.GuideConfig guideConfig) {
        mGuideConfig = guideConfig;
        // Rebuilds the child view from the config's current head page right away.
        updateGuideView();
    }

    public void setOnGuideChangeListener(OnGuideChangeListener onGuideChangeListener) {
        mOnGuideChangeListener = onGuideChangeListener;
    }

    private void getStatusBarHeight() {
        // 获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // If the platform dimen cannot be found, the value stays -1 and construction fails rather
        // than drawing holes at an unknown offset.
        if (mStatusBarHeight == -1) {
            throw new IllegalStateException("Failed to get the height of the status bar !");
        }
    }

    private void updateGuideView() {
        // The previous page's inflated view is removed first so pages do not stack.
        clearGuideView();
        // 显示下一页
        GuidePage guidePage = getGuidePage();
        // An empty queue ends the guide without touching the mask or children.
        if (guidePage == null) {
            mOnGuideChangeListener.onGuideComplete();
        } else if (guidePage.getLayoutId() != 0) {
            Guide.GuideConfig guideConfig = mGuideConfig;
            setBackgroundColor(guideConfig.getMaskColor());
            View view = LayoutInflater.from(getContext()).inflate(guidePage.getLayoutId(), this, false);
            // Constraining all four sides to the parent centers the wrap-content view.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = LayoutParams.PARENT_ID;
            layoutParams.endToEnd = LayoutParams.PARENT_ID;
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
            mGuideView = view;
            addView(view, layoutParams);

            // 设置下一页点击事件回调
            if (guidePage.getActionId() != 0) {
                // With an action id, only that view advances and the layout's own click listener
                // is cleared. The id is looked up among this layout's children, so it must exist
                // in the page just inflated.
                setOnClickListener(null);
                findViewById(mGuideConfig.getGuidePage().getActionId())
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                next();
                            }
                        });
            } else {
                // Without an action id, a tap anywhere on the layout advances.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        next();
                    }
                });
            }
        }
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // CLEAR erases pixels wherever a shape is drawn. The software layer gives the view its own
        // bitmap for that erasing to act on.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(xfermode);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holes are drawn after super.onDraw has painted the mask background, so they cut through
        // it.
        drawGuidePage(canvas);
    }

    private void drawGuidePage(Canvas canvas) {
        // 获取引导页信息
        GuidePage guidePage = getGuidePage();
        if (guidePage == null) return;
        // 绘制高亮区域
        for (HighLightArea highLightArea : guidePage.getHighLightAreas()) {
            drawHighLightArea(canvas, highLightArea);
        }
    }

    private void drawHighLightArea(Canvas canvas, HighLightArea highLightArea) {

        GuidePage.Shape shape = highLightArea.getShape();
        // 获取控件在窗口中的位置
        View targetView = highLightArea.getTargetView();
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        RectF rectF = new RectF();
        int width = targetView.getWidth();
        int height = targetView.getHeight();

        float scaleX = targetView.getScaleX();
        float scaleY = targetView.getScaleY();

        // Example: a target at window (100, 300), 200x80, scale 1, status bar 60 and all paddings
        // 10 gives left 90, right 310, top 230, bottom 330. Scaling shrinks only the right and
        // bottom edges: scaleX 0.5 with width 200 subtracts 100 from right.
        rectF.left = location[0] - highLightArea.getStartPadding();
        rectF.right = location[0] + width + highLightArea.getEndPadding() - width * (1.0f - scaleX);
        // Subtracting the status bar height moves window y into layout y; this lines up when the
        // layout's top sits at the status bar's bottom.
        rectF.top = location[1] - mStatusBarHeight - highLightArea.getTopPadding();
        rectF.bottom = location[1] + height - mStatusBarHeight + highLightArea.getBottomPadding() - height * (1.0f - scaleY);

        switch (shape) {
            case RECTANGLE:
                canvas.drawRect(rectF, mPaint);
                break;
            case OVAL:
                canvas.drawOval(rectF, mPaint);
                break;
            case CIRCLE:
                // The larger side is used as the diameter, so the circle covers the whole rect: a
                // 220x100 rect gives radius 110.
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), Math.max(rectF.width(), rectF.height()) / 2f, mPaint);
                break;
            case ROUND_RECTANGLE:
                float round = highLightArea.getRound();
                canvas.drawRoundRect(rectF, round, round, mPaint);
                break;
        }
    }

    private GuidePage getGuidePage() {
        return mGuideConfig.getGuidePage();
    }

    /**
     * Drops the page just shown, rebuilds for the new head, then requests layout for the new
     * child.
     */
    private void next() {
        mGuideConfig.poll();
        updateGuideView();
        requestLayout();
    }

    private void clearGuideView() {
        if (mGuideView != null) {
            removeView(mGuideView);
            mGuideView = null;
        }
    }

    /**
     * Called by updateGuideView when no page is left.
     */
    protected interface OnGuideChangeListener {
        void onGuideComplete();
    }
}
