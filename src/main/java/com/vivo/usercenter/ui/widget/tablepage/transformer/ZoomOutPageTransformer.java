package com.vivo.usercenter.ui.widget.tablepage.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.ic.VLog;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
    private static final String TAG = "ZoomOutPageTransformer";
    // 最小缩放比率
    private static final float MIN_SCALE = 0.85f;
    // 最小透明度
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // Logs on every frame for every attached page.
        VLog.d(TAG, "transformPage() -- position : " + position);

        // scaleFactor reaches MIN_SCALE once |position| is 0.15, so shrinking and fading finish
        // early in the swipe; e.g. position 0.1 gives scale 0.9 and alpha about 0.67.
        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            // 该页面会向左滑出屏幕外
            page.setAlpha(0f);

        } else if (position <= 1f) { // [-1,1]
            // 根据当前position数值修改page的scaleX、scaleY值
            // Modify the default slide transition to shrink the page as well
            // position取值区间为[-1,1]时，scaleFactor取值区间为[MIN_SCALE,1]
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            // position取值区间为[-1,1]时，vertMargin取值区间为[0,pageHeight*(1-MIN_SCALE)/2]
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;

            // position取值区间为[-1,1]时，horzMargin取值区间为[0,pageWidth*(1-MIN_SCALE)/2]
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            // E.g. at minimum scale with width 1000 and height 2000: horzMargin is 75 and
            // vertMargin is 150, so translationX is 0.
            if (position < 0) { // [-1,0)
                // 当page向左滑动出屏幕时，修改page的translationX值
                // 方便page在view center生成
                page.setTranslationX(horzMargin - vertMargin / 2);

            } else { // [0,1]
                // 当page向右滑动出屏幕时
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            // 缩放page的比率
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            // 让page的透明度跟着scaleFactor变换
            page.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            // 该页面会向右滑出屏幕外
            page.setAlpha(0f);
        }
    }
}
