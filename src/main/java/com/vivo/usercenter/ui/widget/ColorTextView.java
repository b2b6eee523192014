/*
 * A TextView whose background is one rounded GradientDrawable created with the view. Callers
 * change only that drawable's colour, so the corner shape stays fixed while the colour follows the
 * value passed in.
 */
package com.vivo.usercenter.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.usercenter.utils.DisplayUtil;

/**
 * 带圆角色块背景的文字标签（如任务积分 "+10"），背景颜色由服务端下发
 */
public class ColorTextView extends TextView {
    /**
     * Created once per view and mutated in place by setBackgroundColorValue, so the colour changes
     * without replacing the background.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 8 dp corner radius is converted to pixels before being set.
        mBackground.setCornerRadius(DisplayUtil.dp2px(8));
        setBackground(mBackground);
    }

    public void setCustomText(String text) {
        setText(text);
    }

    /**
     * A colour ColorUtil could not parse arrives as 0, which leaves the label without a visible
     * background.
     */
    public void setBackgroundColorValue(int color) {
        mBackground.setColor(color);
    }
}
