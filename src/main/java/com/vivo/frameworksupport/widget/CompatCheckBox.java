/*
 * Applies the theme's checkbox button drawable and text color to a standard CheckBox. Every
 * constructor runs the same init, and each theme id of zero leaves the platform default in place.
 */
package com.vivo.frameworksupport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

public class CompatCheckBox extends CheckBox {

    public CompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompatCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CompatCheckBox(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        int drawableID = VivoThemeUtil.getInstance(context).getDrawableForCheckbox();
        if (0 != drawableID) {
            setButtonDrawable(drawableID);
        }

        int colorID = VivoThemeUtil.getInstance(context).getColorResIDForCheckBoxText();
        if (0 != colorID) {
            // The color id is resolved to a color value through the context's resources before
            // being set.
            setTextColor(context.getResources().getColor(colorID));
        }
    }
}
