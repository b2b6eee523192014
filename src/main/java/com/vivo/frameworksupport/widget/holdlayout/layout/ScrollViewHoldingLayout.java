/*
 * Holding layout for a ScrollView found at child index 1 or passed to setScrollView, gated on the
 * same ROM version check. Once laid out, it resets the header, reports state 0 to any listener and
 * sets the header height as negative top padding. Unlike the list variants, the top edge here is
 * simply a scroll offset of zero.
 */
package com.vivo.frameworksupport.widget.holdlayout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * 支持ScrollView
 */
public class ScrollViewHoldingLayout extends HoldingLayout implements IScrollingView {
    private static final String TAG = "RecyclerHoldingLayout";

    private ScrollView mScrollView;

    /**
     * Keeps this instance in the inherited mScrollingView field as the IScrollingView
     * implementation.
     */
    public ScrollViewHoldingLayout(Context context) {
        super(context);
        mScrollingView = this;
    }

    public ScrollViewHoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollingView = this;
    }

    public ScrollViewHoldingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollingView = this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // this layout need support 11.0 and above
        if (mRomVersion < 11.0f && !mCancelRomLimit) {
            return;
        }
        if (getChildAt(1) instanceof ScrollView) {
            mScrollView = (ScrollView) getChildAt(1);
        } else {
            Log.i(TAG, "please check HoldingLayout, this layout need ListView");
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after the first layout pass, then unregisters itself, so the position setup
                // happens once.
                initViewPosition();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initViewPosition() {
        if (mHeaderLayout == null) {
            throw new IllegalStateException("please check HoldingLayout, HeaderLayout");
        }
        if (mScrollView != null) {
            // The ScrollView top-edge check below does not read this value.
            mListViewPaddingTop = mScrollView.getPaddingTop();
        }
        mHeaderLayout.setState(BaseHeaderLayout.State.RESET);
        // adjust state changed
        if (mHeaderStateChangedListener != null) {
            // State 0 is reported together with the header's RESET state.
            mHeaderStateChangedListener.onHeaderStateChanged(0);
        }
        mHeaderPadding = mHeaderLayout.getImageViewBottom();
        mMaxScrollY = mHeaderPadding + mMaxOverScrollY;
        mMaxDampingParams = Math.floorDiv(mScreenHeight - mHeaderPadding, mMaxOverScrollY);
        setPadding(getPaddingLeft(), -mHeaderPadding, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean isScrollingViewNotNull() {
        return mScrollView != null;
    }

    @Override
    protected boolean isListViewInTopEdge() {
        // An absent ScrollView or one with no content counts as at the top; otherwise only scrollY
        // 0 does, so a scrollY of 1 already returns false.
        return mScrollView == null || mScrollView.getChildAt(0) == null
                || (mScrollView.getScrollY() == 0);
    }

    @Override
    protected void scrollingViewFling(int velocity) {
        if (mScrollView != null) {
            // ScrollView.fling takes a vertical velocity; a null view ignores the call.
            mScrollView.fling(velocity);
        }
    }

    public void setScrollView(ScrollView scrollView) {
        // this layout need support 11.0 and above
        if (mRomVersion < 11.0f && !mCancelRomLimit) {
            return;
        }
        mScrollView = scrollView;
    }
}
