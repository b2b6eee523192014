/*
 * Shared base holding the application context that every resource lookup in implementations uses.
 */
package com.vivo.frameworksupport.common.theme;

import android.content.Context;

public abstract class BaseThemeUtil implements IThemeUtil {

    protected Context context;

    BaseThemeUtil(Context c) {
        context = c.getApplicationContext();
    }
}
