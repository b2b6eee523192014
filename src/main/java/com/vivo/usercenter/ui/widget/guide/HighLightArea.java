/*
 * One cut-out region: the id of a view registered in GuideConfigCenter, a shape, a corner radius
 * and per-side padding in pixels that enlarges the hole. Only the id is stored, so the view is
 * looked up again each time GuideLayout draws. Setters return this for chaining.
 */
package com.vivo.usercenter.ui.widget.guide;

import android.view.View;

public class HighLightArea {

    public HighLightArea() {

    }

    private int mTargetViewId;

    /**
     * Decides which Canvas call GuideLayout uses to draw the hole.
     */
    private GuidePage.Shape mShape;

    /**
     * Corner radius in pixels, used only by ROUND_RECTANGLE.
     */
    private float mRound = 10;

    /**
     * Start and end padding are applied to the left and right edges as they are, with no
     * right-to-left mirroring.
     */
    private int mStartPadding;

    private int mEndPadding;

    private int mTopPadding;

    private int mBottomPadding;

    public View getTargetView() {
        // Returns null if the id was never registered, was cleared, or its lifecycle was
        // destroyed.
        return GuideConfigCenter.getInstance().getView(mTargetViewId);
    }

    public HighLightArea setTargetView(int targetViewId) {
        mTargetViewId = targetViewId;
        return this;
    }

    public GuidePage.Shape getShape() {
        return mShape;
    }

    public HighLightArea setShape(GuidePage.Shape shape) {
        mShape = shape;
        return this;
    }

    public float getRound() {
        return mRound;
    }

    public HighLightArea setRound(float round) {
        mRound = round;
        return this;
    }

    public int getStartPadding() {
        return mStartPadding;
    }

    public HighLightArea setStartPadding(int startPadding) {
        mStartPadding = startPadding;
        return this;
    }

    public int getEndPadding() {
        return mEndPadding;
    }

    public HighLightArea setEndPadding(int endPadding) {
        mEndPadding = endPadding;
        return this;
    }

    public int getTopPadding() {
        return mTopPadding;
    }

    public HighLightArea setTopPadding(int topPadding) {
        mTopPadding = topPadding;
        return this;
    }

    public int getBottomPadding() {
        return mBottomPadding;
    }

    public HighLightArea setBottomPadding(int bottomPadding) {
        mBottomPadding = bottomPadding;
        return this;
    }

    /**
     * For example, setHorizontalPadding(8) sets both start and end to 8, widening the hole by 16
     * in total.
     */
    public HighLightArea setHorizontalPadding(int padding) {
        mStartPadding = padding;
        mEndPadding = padding;
        return this;
    }

    public HighLightArea setVerticalPadding(int padding) {
        mTopPadding = padding;
        mBottomPadding = padding;
        return this;
    }
}
