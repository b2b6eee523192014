/*
 * A mutable holder for one bottom tab's title, text colour state list and icon, read by
 * BottomTab.setBottomTabData.
 */
package com.vivo.usercenter.ui.widget.navigation;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class BottomTabData {
    private String mTitle;
    private ColorStateList mTextColor;
    private Drawable mDrawable;

    /**
     * Any argument may be null. BottomTab keeps the label's existing colour for a null colour and
     * shows no icon for a null drawable.
     */
    public BottomTabData(String title, ColorStateList textColor, Drawable drawable) {
        mTitle = title;
        mTextColor = textColor;
        mDrawable = drawable;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public ColorStateList getTextColor() {
        return mTextColor;
    }

    public void setTextColor(ColorStateList textColor) {
        mTextColor = textColor;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
