/*
 * Creates gallery-mode indicators with a 2dp radius and a 10dp selected width, placed from a start
 * anchor. buildIndicator records whether the bars fit the page and buildLayoutParams reads that
 * flag, so it must be called after buildIndicator for the same indicator.
 */
package com.vivo.usercenter.ui.widget.banner.indicators;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.usercenter.utils.DisplayUtil;

/**
 * gallery mode indicator builder
 *
 */
public class GalleryModeIndicatorBuilder extends AbsIndicatorBuilder<GalleryModeIndicator> {
    private final int mRadius = DisplayUtil.dp2px(2.0f);
    private final int mSelectedIndicatorWidth = DisplayUtil.dp2px(10.f);
    private boolean mUseSpacing = true;

    @Override
    public GalleryModeIndicator buildIndicator(Context context, int pageWidth, int count) {
        // Strict less-than: width 30, count 5, page 150 gives false, while the indicator keeps
        // full-width bars since 150 is not over 150; the layout then uses a radius-sized margin.
        mUseSpacing = mSelectedIndicatorWidth * count < pageWidth;
        return new GalleryModeIndicator(context, mSelectedIndicatorWidth, pageWidth, count, mRadius);
    }

    @Override
    public ConstraintLayout.LayoutParams buildLayoutParams(int leftId, int rightId, int spacing) {
        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        //  左对齐
        params.startToStart = leftId;
        // 右对齐
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // Constraint to top and bottom of parent
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        // With start and end both constrained, bias 0 puts the view against its start side instead
        // of centring it.
        params.horizontalBias = 0;
        if (mUseSpacing) {
            params.setMargins(spacing, 0, 0, 0);
        } else {
            params.setMargins(mRadius, 0, 0, 0);
        }
        return params;
    }
}
