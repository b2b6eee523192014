package com.vivo.frameworksupport.widget.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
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
        // The unit is pixels, so the theme value is used as is, without scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, VivoThemeUtil.getInstance(context).getTextSizeForMessageInDialog());
        setTextColor(VivoThemeUtil.getInstance(context).getTextColorForMessageInDialog());
        int paddingTop = VivoThemeUtil.getInstance(context).getPaddingTopForMessageInDialog();
        int paddingBottom = VivoThemeUtil.getInstance(context).getPaddingBottomForMessageInDialog();
        setPadding(VivoThemeUtil.getInstance(context).getPaddingStartForMessageInDialog(), paddingTop, VivoThemeUtil.getInstance(context).getPaddingEndForMessageInDialog(), paddingBottom);
        int minHeight = DimensionUtil.dip2px(context, 50.0f);
        setMinHeight(minHeight);
        setGravity(Gravity.CENTER);
    }

    /**
     * LEFT and RIGHT become START and END so the text mirrors in right-to-left layouts.
     * Any value not listed, including combined flags, is ignored and the current gravity stays.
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
