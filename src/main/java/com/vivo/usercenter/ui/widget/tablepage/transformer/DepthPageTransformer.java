/*
 * For ViewPager2, a page at or left of center stays full size and opaque, while a page up to one
 * page to the right stays in place behind it, fading and shrinking; farther pages are hidden.
 */
package com.vivo.usercenter.ui.widget.tablepage.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 深度切换效果：后一页在当前页下方淡入并缩放
 */
public class DepthPageTransformer implements ViewPager2.PageTransformer{
    private static final float MIN_SCALE = 0.75f;
    /**
     * @param page View
     * @param position 当前浏览到下一页的position：初始为0，如果当前可见页更新到当前页的后一位position+1倍，
     *                 如果当前可见页更新回第一页position-1倍
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1f) {

            page.setAlpha(0F);
        } else if (position <= 0f) {//[-1，0]

            // Reset every property because pages are reused at other positions.
            page.setAlpha(1F);
            page.setTranslationX(0F);
            page.setTranslationZ(0F);
            page.setScaleX(1F);
            page.setScaleY(1F);
        } else if (position <= 1f) {//（0，1]

            page.setAlpha(1 - position);
            // Cancels the slide so the page stays put; at position 0.5 on a 1000px page this gives
            // -500, alpha 0.5 and scale 0.875.
            page.setTranslationX(pageWidth * -position);
            page.setTranslationZ(-1F);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            page.setAlpha(0F);
        }
    }
}
