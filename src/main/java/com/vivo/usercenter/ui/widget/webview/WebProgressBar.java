/*
 * Draws a flat bar filled from the left in proportion to the page-load progress, and hides itself
 * once loading reaches 100.
 */
package com.vivo.usercenter.ui.widget.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vivo.usercenter.R;

/**
 * 网页加载进度条：WebViewWrapper 把 WebView 的加载进度 (0-100) 交给 startProgress，加载完成后隐藏
 */
public class WebProgressBar extends View {
    private static final int MAX_PROGRESS = 100;
    private final Paint mPaint = new Paint();
    private int mProgress;

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(ContextCompat.getColor(context, R.color.placeholder_blue));
    }

    public void startProgress(int progress) {
        // Out-of-range values are clamped: 120 becomes 100 and hides the bar, while -5 becomes 0
        // and leaves it visible but empty.
        mProgress = Math.max(0, Math.min(progress, MAX_PROGRESS));
        setVisibility(mProgress < MAX_PROGRESS ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 1080 at progress 40 fills 1080 * 40 / 100 = 432 pixels.
        canvas.drawRect(0, 0, getWidth() * mProgress / (float) MAX_PROGRESS, getHeight(), mPaint);
    }
}
