/*
 * Scales ViewPager2 pages from full size at the center down to mMinScale at one page away, moving
 * the pivot to the edge that faces the center page; pages farther out stay at mMinScale.
 */
package com.vivo.usercenter.ui.widget.tablepage.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    public static final float DEFAULT_CENTER = 0.5f;

    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer() {

    }

    /**
     * No range check; 1 disables scaling, and values below it set how small neighbours get.
     */
    public ScaleInTransformer(float mMinScale) {
        this.mMinScale = mMinScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        //position大于0表示右划出现下一页，pivotX从左侧向右侧移动。position为负值表示左划出现上一页，pivotX反向移动
        int pageWidth = page.getWidth();
        /*
        轴心支点是需要控制的位置，View以它为基点放大缩小
         */
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);
        //position范围在-1到1之间，当page position更新scale也更新
        if (position < -1) { //position < -1远离屏幕左侧
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) { //position在[-1,1]之间，滑向屏幕的是上一页与下一页
            if (position < 0) {// position在[-1,0)区间  position大于0表示右侧划入，小于0表示左侧划入
                // At position -0.5 with the default 0.85: scale 0.925 and pivot at three quarters
                // of the width, reaching the right edge and 0.85 at -1.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                //轴心点动态变化，右划出现下一页，轴点从左移到右。左划view轴点从右向左偏移
                page.setPivotX(pageWidth * (DEFAULT_CENTER - position * DEFAULT_CENTER));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else { // position在[0,1]区间
                //轴心点从屏幕中心向左侧移动
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                // Mirror of the left case: position 0.5 gives scale 0.925 and pivot at a quarter
                // width, reaching the left edge at 1.
                page.setPivotX(pageWidth * ((1 - position) * DEFAULT_CENTER));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        } else {
            //position大于1远离屏幕右侧
            page.setPivotX(0f);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }
}
