/*
 * Declares the contract a pull-down header must meet: adding sub-views, following the scroll
 * offset and alpha, reporting its image bottom, holding a scroll state and toggling a zoom effect,
 * while FrameLayout supplies the view behaviour.
 */
package com.vivo.frameworksupport.widget.holdlayout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public abstract class BaseHeaderLayout extends FrameLayout {
    public abstract void addSubViews(View view);

    public abstract void adjuseSubViewsInNoarmalState(int scrollDistance, float titleTopMarginScale, int listScrollOffsetY);

    public abstract int getImageViewBottom();

    public abstract State getState();

    public abstract Map<String, Object> getSubViews();

    public abstract void inflateLayout(int layoutId);

    public abstract void onAlphaChanged(int scrollOffset);

    public abstract void onPositionChanged(int scrollOffset, int scrollDistance, boolean isSpring);

    public abstract void setHoldingLayout(HoldingLayout holdingLayout);

    public abstract void setState(State state);

    public abstract void setZoomEffect(boolean state);

    /**
     * Visible only inside this package; BSHeaderLayout starts at RESET and records a change only
     * when the new state differs.
     */
    enum State {
        SCROLL,
        RESET,
        HOLD
    }

    public BaseHeaderLayout(Context context) {
        super(context);
    }

    public BaseHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
