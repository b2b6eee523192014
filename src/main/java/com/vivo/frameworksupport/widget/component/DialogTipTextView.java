/*
 * Styles a small, centered tip line for a dialog with the theme's text color and the message
 * view's start, end and bottom padding but no top padding, so it sits directly under the message.
 */
package com.vivo.frameworksupport.widget.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

public class DialogTipTextView extends TextView {
    public DialogTipTextView(Context context) {
        super(context);
        context.getResources();
        // The single-argument form takes scaled pixels, so the size follows the user's font scale.
        setTextSize(12.0f);
        setTextColor(VivoThemeUtil.getInstance(context).getPrimaryTextColor());
        setPadding(VivoThemeUtil.getInstance(context).getPaddingStartForMessageInDialog(), 0, VivoThemeUtil.getInstance(context).getPaddingEndForMessageInDialog(), VivoThemeUtil.getInstance(context).getPaddingBottomForMessageInDialog());
        setGravity(Gravity.CENTER);
    }

    /**
     * Uses the same mapping as the message view; for example Gravity.CENTER_HORIZONTAL is not
     * listed, so the CENTER set in the constructor stays.
     */
    public void setTextGravity(int gravity) {
        switch (gravity) {
            case Gravity.LEFT:
                setGravity(Gravity.START);
                return;
            case Gravity.RIGHT:
                setGravity(Gravity.END);
                return;
            case Gravity.START:
                setGravity(gravity);
                return;
            case Gravity.END:
                setGravity(gravity);
                return;
            case Gravity.CENTER:
                setGravity(gravity);
                return;
            default:
                return;
        }
    }
}
