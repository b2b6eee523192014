/*
 * A ProgressDialog created with the theme's alert dialog style, the same style CompatDialog uses.
 */
package com.vivo.frameworksupport.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

public class CompatProgressDialog extends ProgressDialog {

    public CompatProgressDialog(Context context) {
        super(context, VivoThemeUtil.getInstance(context).getAlertDialogStyle());
    }
}
