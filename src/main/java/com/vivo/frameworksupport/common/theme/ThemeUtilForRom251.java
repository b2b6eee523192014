/*
 * Variant for ROM 2.5.1 that keeps every ThemeUtilForRom30Above value except the bottom dialog and
 * context list dialog styles, which come from the Vigour light dialog themes.
 */
package com.vivo.frameworksupport.common.theme;

import android.content.Context;

/**
 * 2.5.1版本的实现。
 */
public class ThemeUtilForRom251 extends ThemeUtilForRom30Above {

    ThemeUtilForRom251(Context c) {
        super(c);
    }

    @Override
    public int getBottomDialogStyle() {
        return context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert", null, null);
    }

    @Override
    public int getContextListDialogStyle() {
        return context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.ContextMenuDialog", null, null);
    }
}
