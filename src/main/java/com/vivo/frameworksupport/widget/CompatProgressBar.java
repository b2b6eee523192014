/*
 * A ProgressBar that takes its indeterminate drawable, interpolator and minimum size from the
 * theme. On Android M and later, when that drawable is an AnimatedVectorDrawable, the bar runs it
 * by hand: setIndeterminate starts or stops the vector instead of calling the base class.
 * startAnimation registers an end callback that restarts the vector while the bar and its window
 * are visible. mAnimating records whether animation is wanted, so onVisibilityAggregated can
 * resume the loop after the callback has dropped itself while hidden.
 */
package com.vivo.frameworksupport.widget;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.vivo.frameworksupport.common.DimensionUtil;
import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

public class CompatProgressBar extends ProgressBar {
    /**
     * Non-null only on M and later with a vector drawable, and every animation path checks it
     * first.
     */
    private AnimatedVectorDrawable mProgressbarVector;
    /**
     * True between startAnimation and stopAnimation, whether or not the vector is currently
     * running.
     */
    private boolean mAnimating;
    public CompatProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CompatProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompatProgressBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        int resID = VivoThemeUtil.getInstance(context).getDrawableForProgressBar();
        if (resID != 0) {
            setIndeterminateDrawable(context.getResources().getDrawable(resID));
        }

        // Both minimums are 20 dp, converted to pixels for this screen.
        setMinimumHeight(DimensionUtil.dip2px(context, 20));
        setMinimumWidth((DimensionUtil.dip2px(context, 20)));


        int interpolatorResID = VivoThemeUtil.getInstance(context).getInterpolatorResIDForProgressBar();
        if (interpolatorResID != 0) {
            setInterpolator(context, interpolatorResID);
        }

        // The field is filled after the drawable is applied, so it picks up the theme drawable if
        // one was set, else the one from the style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getIndeterminateDrawable() instanceof AnimatedVectorDrawable) {
                mProgressbarVector = (AnimatedVectorDrawable) getIndeterminateDrawable();
            }
        }
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        // With a vector, the base class's indeterminate flag is left unchanged and only the
        // vector's start or stop runs.
        if (mProgressbarVector != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (indeterminate) {
                startAnimation();
            } else {
                stopAnimation();
            }
        } else {
            super.setIndeterminate(indeterminate);
        }
    }

    private void startAnimation() {
        if (mProgressbarVector == null) {
            return;
        }

        mAnimating = true;
        mProgressbarVector.start();
        // 动画结束后，若控件仍可见则重新开始，否则移除回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Restarts the animation while both the view and its window are visible. Once hidden,
            // the callbacks are dropped and the loop ends until the bar shows again.
            mProgressbarVector.clearAnimationCallbacks();
            // Callbacks are cleared just before registering, so repeated starts keep a single
            // restart callback instead of stacking them.
            mProgressbarVector.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
                        mProgressbarVector.start();
                    } else {
                        mProgressbarVector.clearAnimationCallbacks();
                    }
                }
            });
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // mAnimating becomes true only after startAnimation's null check, so isRunning is reached
        // only when the vector exists. This restarts a loop that ended while the bar was hidden.
        if (isVisible && mAnimating && !mProgressbarVector.isRunning()) {
            startAnimation();
        }
    }

    private void stopAnimation() {
        if (mProgressbarVector == null) {
            return;
        }
        // Clearing the flag first keeps a later visibility change from restarting the loop.
        mAnimating = false;

        // Callbacks are removed before stop so that no end callback can start the vector again as
        // it stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mProgressbarVector.isRunning()) {
            mProgressbarVector.clearAnimationCallbacks();
            mProgressbarVector.stop();
        }
    }
}
