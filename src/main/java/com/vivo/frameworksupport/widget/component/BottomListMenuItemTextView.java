package com.vivo.frameworksupport.widget.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

/**
 * Row of the bottom list dialog on ROM 2.5.1: primary text colour, centred, with the dialog's side
 * padding.
 */
public class BottomListMenuItemTextView extends TextView {
    public BottomListMenuItemTextView(Context context) {
        super(context);
        setTextSize(16.0f);
        setTextColor(VivoThemeUtil.getInstance(context).getPrimaryTextColor());
        setPadding(VivoThemeUtil.getInstance(context).getPaddingStartForMessageInDialog(), 0, VivoThemeUtil.getInstance(context).getPaddingEndForMessageInDialog(), 0);
        setGravity(Gravity.CENTER);
    }
}
