package com.vivo.frameworksupport.widget.component;

import android.content.Context;
import android.widget.TextView;

import com.vivo.frameworksupport.common.DimensionUtil;
import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

/**
 * Message body of a dialog. Size, colour and padding come from the theme, with a 50dp minimum
 * height, centred.
 */
public class DialogMessageTextView extends TextView {
    public DialogMessageTextView(Context context) {
        super(context);
        context.getResources();
        // Unit 0 is pixels, so the theme value is used as is, without scaling.
        setTextSize(0, VivoThemeUtil.getInstance(context).getTextSizeForMessageInDialog());
        setTextColor(VivoThemeUtil.getInstance(context).getTextColorForMessageInDialog());
        int paddingTop = VivoThemeUtil.getInstance(context).getPaddingTopForMessageInDialog();
        int paddingBottom = VivoThemeUtil.getInstance(context).getPaddingBottomForMessageInDialog();
        setPadding(VivoThemeUtil.getInstance(context).getPaddingStartForMessageInDialog(), paddingTop, VivoThemeUtil.getInstance(context).getPaddingEndForMessageInDialog(), paddingBottom);
        int minHeight = DimensionUtil.dip2px(context, 50.0f);
        setMinHeight(minHeight);
        setGravity(17);
    }

    /**
     * LEFT (3) and RIGHT (5) become START and END so the text mirrors in right-to-left layouts.
     * Any value not listed, including combined flags, is ignored and the current gravity stays.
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
