package com.vivo.frameworksupport.widget.component;

import android.content.Context;
import android.widget.TextView;

import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

/**
 * Smaller note shown under the message. It has no top padding so it sits directly below it.
 */
public class DialogTipTextView extends TextView {
    public DialogTipTextView(Context context) {
        super(context);
        context.getResources();
        // The one-argument form takes scaled pixels, unlike the message view's pixel size.
        setTextSize(12.0f);
        setTextColor(VivoThemeUtil.getInstance(context).getPrimaryTextColor());
        setPadding(VivoThemeUtil.getInstance(context).getPaddingStartForMessageInDialog(), 0, VivoThemeUtil.getInstance(context).getPaddingEndForMessageInDialog(), VivoThemeUtil.getInstance(context).getPaddingBottomForMessageInDialog());
        setGravity(17);
    }

    /**
     * Same mapping as the message view: LEFT and RIGHT become START and END, and unlisted values
     * are ignored.
     */
    public void setTextGravity(int gravity) {
        switch (gravity) {
            case 3:
                setGravity(8388611);
                return;
            case 5:
                setGravity(8388613);
                return;
            case 8388611:
                setGravity(gravity);
                return;
            case 8388613:
                setGravity(gravity);
                return;
            case 17:
                setGravity(gravity);
                return;
            default:
                return;
        }
    }
}
