/*
 * Builds a vertical dialog body: a message line always, then a tip line and a check box only when
 * their strings are non-empty, each at full width with wrapped height. Fields stay null for parts
 * not created, so the accessors below check them before use.
 */
package com.vivo.frameworksupport.widget.component;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.vivo.frameworksupport.common.theme.VivoThemeUtil;
import com.vivo.frameworksupport.widget.CompatCheckBox;

public class CustomDialogLayout extends LinearLayout {
    private CheckBox mCheckBox;
    private DialogMessageTextView mMessage;
    private DialogTipTextView mTip;

    public CustomDialogLayout(Context context, String message, String tip, String checkMessage) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.mMessage = new DialogMessageTextView(context);
        this.mMessage.setText(message);
        addView(this.mMessage, new LinearLayout.LayoutParams(-1, -2));
        if (!TextUtils.isEmpty(tip)) {
            this.mTip = new DialogTipTextView(context);
            this.mTip.setText(tip);
            addView(this.mTip, new LinearLayout.LayoutParams(-1, -2));
        }
        if (!TextUtils.isEmpty(checkMessage)) {
            this.mCheckBox = new CompatCheckBox(context);
            this.mCheckBox.setText(checkMessage);
            addView(this.mCheckBox);
            // Must follow addView: the child only gets layout params when it is added, and
            // setCheckBoxMargin skips a view whose params are null.
            setCheckBoxMargin(context, this.mCheckBox);
        }
    }

    /**
     * Reports false when no check box was built, that is when checkMessage was null or empty.
     */
    public boolean isChecked() {
        if (this.mCheckBox != null) {
            return this.mCheckBox.isChecked();
        }
        return false;
    }

    public void setMessageGravity(int gravity) {
        if (this.mMessage != null) {
            this.mMessage.setTextGravity(gravity);
        }
    }

    public void setTipGravity(int gravity) {
        if (this.mTip != null) {
            this.mTip.setTextGravity(gravity);
        }
    }

    /**
     * Sets equal start and end margins from the theme, so the box is inset the same in
     * left-to-right and right-to-left layouts.
     */
    private void setCheckBoxMargin(Context context, CheckBox checkBox) {
        int margin = VivoThemeUtil.getInstance(context).getMarginForCheckBoxInDialog();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        if (params != null) {
            params.setMarginStart(margin);
            params.setMarginEnd(margin);
            checkBox.setLayoutParams(params);
        }
    }
}
