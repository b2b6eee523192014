package com.vivo.frameworksupport.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.vivo.frameworksupport.common.theme.IThemeUtil;
import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

/**
 * On/off switch. Uses the theme's bool button track and hand drawables; a zero resource id means the
 * theme has none, and the framework switch's own track and thumb stay.
 */
public class CompatMoveBoolButton extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompatMoveBoolButton buttonView, boolean isChecked);
    }

    public CompatMoveBoolButton(Context context) {
        super(context);
        init(context);
    }

    public CompatMoveBoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompatMoveBoolButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        IThemeUtil themeUtil = VivoThemeUtil.getInstance(context);
        int onBgID = themeUtil.getBBKMoveBoolBtnOnBgDrawable();
        int offBgID = themeUtil.getBBKMoveBoolBtnOffBgDrawable();
        if (0 != onBgID && 0 != offBgID) {
            StateListDrawable track = new StateListDrawable();
            track.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(onBgID));
            track.addState(new int[0], context.getResources().getDrawable(offBgID));
            setTrackDrawable(track);
        }
        int handID = themeUtil.getBBKMoveBoolBtnTrackHandDrawable();
        if (0 != handID) {
            setThumbResource(handID);
        }
    }

    /**
     * The listener hears every change of the checked state: a flip by the user and a setChecked
     * with the other value.
     */
    public void setOnBBKCheckedChangeListener(final OnCheckedChangeListener listener) {
        if (listener == null) {
            setOnCheckedChangeListener(null);
            return;
        }
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(CompatMoveBoolButton.this, isChecked);
            }
        });
    }
}
