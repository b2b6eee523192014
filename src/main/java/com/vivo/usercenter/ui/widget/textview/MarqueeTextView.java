/*
 * A TextView whose marquee scrolling follows a flag instead of real focus. setMarqueeEnable
 * switches ellipsizing between MARQUEE and END. The focus overrides then report the flag as the
 * focus state, so the TextView acts focused, and can scroll its marquee, only while the flag is
 * on.
 */
package com.vivo.usercenter.ui.widget.textview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    private boolean isMarqueeEnable = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setMarqueeEnable(boolean enable) {
        if (isMarqueeEnable != enable) {
            isMarqueeEnable = enable;
            if (enable) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Replays a window-focus change so the view reacts to the new flag at once; the
            // override below ignores this argument and passes the flag anyway.
            onWindowFocusChanged(enable);
        }
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }


    @Override
    public boolean isFocused() {
        // TextView checks focus before running a marquee, so this makes scrolling depend on the
        // flag alone.
        return isMarqueeEnable;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The real focus value is replaced by the flag, so gaining or losing focus does not start
        // or stop the marquee.
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }


}
