/*
 * Creates an indicator view for a page width and page count, and the ConstraintLayout params that
 * place it.
 */
package com.vivo.usercenter.ui.widget.banner.indicators;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbsIndicatorBuilder<T extends AbsIndicator> {


    public abstract T buildIndicator(Context context, int pageWidth, int count);

    public abstract ConstraintLayout.LayoutParams buildLayoutParams(int startToStart, int endToEnd, int margins);
}
