/*
 * Gives the same holding behaviour as the ListView variant, but for a RecyclerView found at child
 * index 1 or set through setRecyclerView. The top-edge test only inspects positions when the
 * layout manager is a LinearLayoutManager, and flings are sent vertically only.
 */
package com.vivo.frameworksupport.widget.holdlayout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持RecyclerView
 */
public class RecyclerViewHoldingLayout extends HoldingLayout implements IScrollingView {
    private static final String TAG = "RecyclerHoldingLayout";

    private RecyclerView mRecyclerView;

    /**
     * Registers this instance in the inherited mScrollingView field, since the class implements
     * IScrollingView itself.
     */
    public RecyclerViewHoldingLayout(Context context) {
        super(context);
        mScrollingView = this;
    }

    public RecyclerViewHoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollingView = this;
    }

    public RecyclerViewHoldingLayout(Context context, AttributeSet attrs, int defStyle) {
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
        if (getChildAt(1) instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) getChildAt(1);
        } else {
            Log.i(TAG, "please check HoldingLayout, this layout need ListView");
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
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
        if (mRecyclerView != null) {
            mListViewPaddingTop = mRecyclerView.getPaddingTop();
        }
        mHeaderLayout.setState(BaseHeaderLayout.State.RESET);
        // adjust state changed
        if (mHeaderStateChangedListener != null) {
            mHeaderStateChangedListener.onHeaderStateChanged(0);
        }
        mHeaderPadding = mHeaderLayout.getImageViewBottom();
        // With screen height 2000, header padding 200 and mMaxOverScrollY 300, mMaxScrollY is 500
        // and mMaxDampingParams is floorDiv(1800, 300) = 6; mMaxOverScrollY must not be zero or
        // floorDiv throws ArithmeticException.
        mMaxScrollY = mHeaderPadding + mMaxOverScrollY;
        mMaxDampingParams = Math.floorDiv(mScreenHeight - mHeaderPadding, mMaxOverScrollY);
        // A negative top padding equal to the header's image bottom pulls the header above the
        // visible area.
        setPadding(getPaddingLeft(), -mHeaderPadding, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean isScrollingViewNotNull() {
        return mRecyclerView != null;
    }

    @Override
    protected boolean isListViewInTopEdge() {
        // && binds tighter than ||, so the last two tests form one clause; a layout manager other
        // than LinearLayoutManager, an empty list or no RecyclerView at all counts as being at the
        // top.
        return mRecyclerView == null || mRecyclerView.getChildAt(0) == null
                || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0
                && mRecyclerView.getChildAt(0).getTop() == mListViewPaddingTop;
    }

    @Override
    protected void scrollingViewFling(int velocity) {
        if (mRecyclerView != null) {
            // X velocity is zero, so only a vertical fling is started.
            mRecyclerView.fling(0, velocity);
        }
    }

    /**
     * Below the version gate the call is ignored and the field keeps whatever onFinishInflate
     * found.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // this layout need support 11.0 and above
        if (mRomVersion < 11.0f && !mCancelRomLimit) {
            return;
        }
        mRecyclerView = recyclerView;
    }
}
