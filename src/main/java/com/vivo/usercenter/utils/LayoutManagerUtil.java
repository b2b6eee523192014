/*
 * Supplies small factories that build a RecyclerView layout manager on demand, taking the context
 * from the RecyclerView they are given.
 */
package com.vivo.usercenter.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerUtil {
    public static LayoutFactory createLinearFactory() {
        // Defaults to a vertical list.
        return createLinearFactory(RecyclerView.VERTICAL);
    }

    /**
     * Takes RecyclerView.VERTICAL or RecyclerView.HORIZONTAL. Each create() builds a new
     * manager, because one manager cannot serve two RecyclerViews.
     */
    public static LayoutFactory createLinearFactory(final int orientation) {
        return new LayoutFactory() {
            @Override
            public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                linearLayoutManager.setOrientation(orientation);
                return linearLayoutManager;
            }
        };
    }

    public static LayoutFactory createGridFactory() {
        return new LayoutFactory() {
            @Override
            public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                // Two spans with horizontal orientation lay items out in two rows that scroll
                // sideways.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                return gridLayoutManager;
            }
        };
    }

    /**
     * Lets a caller pass a layout choice along before any RecyclerView exists; the manager is
     * built only when create receives one.
     */
    public interface LayoutFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }
}
