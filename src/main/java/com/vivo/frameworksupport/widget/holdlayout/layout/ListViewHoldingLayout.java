/*
 * Wraps a ListView in the holding layout: after inflation it takes the second child as the list
 * unless the ROM version gate returns early, and after the first global layout it resets the
 * header and hides it behind a negative top padding. The list's top padding saved at that point is
 * what the top-edge check compares against. A missing list turns flings into no-ops and makes the
 * top check report true.
 */
package com.vivo.frameworksupport.widget.holdlayout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ListView;

/**
 * 支持列表
 *
 */
public class ListViewHoldingLayout extends HoldingLayout implements IScrollingView {
    private static final String TAG = "ListViewHoldingLayout";

    private ListView mListView;

    /**
     * Stores this instance in the inherited mScrollingView field as its own IScrollingView.
     */
    public ListViewHoldingLayout(Context context) {
        super(context);
        mScrollingView = this;
    }

    public ListViewHoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollingView = this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // this layout need support 11.0 and above
        if (mRomVersion < 11.0f && !mCancelRomLimit) {
            return;
        }
        // The list must be the second child, index 1; anything else is only logged and mListView
        // stays null.
        if (getChildAt(1) instanceof ListView) {
            mListView = (ListView) getChildAt(1);
        } else {
            Log.i(TAG, "please check HoldingLayout, this layout need ListView");
        }
        // Deferred to the first global layout so the header has been laid out before its image
        // bottom is read; the listener removes itself so this runs once.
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
        if (mListView != null) {
            mListViewPaddingTop = mListView.getPaddingTop();
        }
        mHeaderLayout.setState(BaseHeaderLayout.State.RESET);
        // adjust state changed
        if (mHeaderStateChangedListener != null) {
            mHeaderStateChangedListener.onHeaderStateChanged(0);
        }
        mHeaderPadding = mHeaderLayout.getImageViewBottom();
        mMaxScrollY = mHeaderPadding + mMaxOverScrollY;
        mMaxDampingParams = Math.floorDiv(mScreenHeight - mHeaderPadding, mMaxOverScrollY);
        setPadding(getPaddingLeft(), -mHeaderPadding, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean isScrollingViewNotNull() {
        return mListView != null;
    }

    /**
     * True when there is no list or no child, or when position 0 is first and its top equals the
     * padding saved in initViewPosition; e.g. padding 24 and top 24 gives true, top 10 gives
     * false.
     */
    @Override
    protected boolean isListViewInTopEdge() {
        return mListView == null || mListView.getChildAt(0) == null
                || (mListView.getFirstVisiblePosition() == 0
                && mListView.getChildAt(0).getTop() == mListViewPaddingTop);
    }

    @Override
    protected void scrollingViewFling(int velocity) {
        if (mListView != null) {
            mListView.fling(velocity);
        }
    }

    public void setListView(ListView listView) {
        // this layout need support 11.0 and above
        if (mRomVersion < 11.0f && !mCancelRomLimit) {
            return;
        }
        mListView = listView;
    }
}
