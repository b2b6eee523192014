/*
 * Base view for one page indicator; it holds a selected flag and makes subclasses react when the
 * selection changes.
 */
package com.vivo.usercenter.ui.widget.banner.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * abstract indicator
 *
 */
public abstract class AbsIndicator extends View {
    /**
     * Starts false; GalleryModeIndicator and OrdinaryDotsIndicator change it only in
     * onSelectStateChanged and use it to choose their width and drawing.
     */
    protected boolean mSelected = false;

    public AbsIndicator(Context context) {
        super(context);
    }

    public AbsIndicator(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsIndicator(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbsIndicator(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * selected change callback
     */
    public abstract void onSelectStateChanged(boolean selected);

}
