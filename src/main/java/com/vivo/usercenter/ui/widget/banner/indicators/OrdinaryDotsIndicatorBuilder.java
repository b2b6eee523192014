/*
 * Creates fixed-size dot indicators and the params that place each one between its neighbours.
 */
package com.vivo.usercenter.ui.widget.banner.indicators;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Ordinary dots indicator builder
 *
 */
public class OrdinaryDotsIndicatorBuilder extends AbsIndicatorBuilder<OrdinaryDotsIndicator> {
    @Override
    public OrdinaryDotsIndicator buildIndicator(Context context, int pageWidth, int count) {
        return new OrdinaryDotsIndicator(context);
    }

    @Override
    public ConstraintLayout.LayoutParams buildLayoutParams(int leftId, int rightId, int margins) {
        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.startToEnd = leftId;
        // PARENT_ID is 0 in ConstraintLayout, so a right id of 0 ends the dot at the parent's end;
        // any other id ends it at that view's start.
        if (rightId == 0) {
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            params.endToStart = rightId;
        }
        // Aligned vertically to the left neighbour, not to the parent.
        params.topToTop = leftId;
        params.bottomToBottom = leftId;
        params.setMargins(margins, 0, margins, 0);
        return params;
    }
}
