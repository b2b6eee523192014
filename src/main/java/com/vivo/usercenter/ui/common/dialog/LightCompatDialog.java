/*
 * A CompatDialog subclass that adds nothing; its constructor only passes the context up.
 */
package com.vivo.usercenter.ui.common.dialog;

import android.content.Context;

import com.vivo.frameworksupport.widget.CompatDialog;

public class LightCompatDialog extends CompatDialog {
    public LightCompatDialog(Context context) {
        super(context);
    }
}
