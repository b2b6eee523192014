/*
 * Remembers the scroll position within this view instance. Each time scrolling stops, it records
 * the adapter position of the first attached child and that child's top edge, or its left edge for
 * horizontal layouts. When an adapter is set later, it scrolls back to that position with that
 * offset. GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it.
 * Other layout managers are neither saved nor restored.
 */
package com.vivo.usercenter.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MemoryRecyclerView extends RecyclerView {

    /**
     * Position 0 with offset 0 doubles as "nothing recorded", and restoring is skipped in that
     * case. That state is already the top of the list.
     */
    private int mLastPosition = 0;
    private int mLastOffset = 0;

    public MemoryRecyclerView(@NonNull Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MemoryRecyclerView(Context context) {
        this(context,null);
    }

    public MemoryRecyclerView(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Only passes the manager to the superclass.
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // A layout manager must already be set. Otherwise neither branch matches and nothing is
        // restored.
        if (mLastPosition != 0 || mLastOffset != 0) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager)layoutManager;
                manager.scrollToPositionWithOffset(mLastPosition, mLastOffset);
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
                manager.scrollToPositionWithOffset(mLastPosition,mLastOffset);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Recorded only when idle, so a fling still in progress overwrites nothing.
        if (state == SCROLL_STATE_IDLE) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager)layoutManager;
                int orientation = manager.getOrientation();
                // The first attached child can be partly off screen, which makes the offset
                // negative. Example: item 5 with top at -40 is restored with
                // scrollToPositionWithOffset(5, -40).
                View view = layoutManager.getChildAt(0);
                // When there are no children, for example an empty list, the last recorded values
                // are kept.
                if (view != null) {
                    if (orientation == VERTICAL) {
                        mLastOffset = view.getTop();
                    } else {
                        mLastOffset = view.getLeft();
                    }
                    mLastPosition = ((GridLayoutManager) layoutManager).getPosition(view);
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
                int orientation = manager.getOrientation();
                View view = layoutManager.getChildAt(0);
                if (view != null) {
                    if (orientation == VERTICAL) {
                        mLastOffset = view.getTop();
                    } else {
                        mLastOffset = view.getLeft();
                    }
                    mLastPosition = ((LinearLayoutManager)layoutManager).getPosition(view);
                }
            }
        }
    }
}
