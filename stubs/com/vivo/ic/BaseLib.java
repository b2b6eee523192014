// Stand-in for the vendor base library com.vivo.ic.BaseLib (vendor SDK, not available): keeps the application
// context and the log tag prefix that init is given.
package com.vivo.ic;

import android.content.Context;

public final class BaseLib {

    private static Context sContext;
    private static String sTagPrefix = "";

    private BaseLib() {
    }

    public static void init(Context context, String tagPrefix) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sTagPrefix = tagPrefix == null ? "" : tagPrefix;
    }

    public static Context getContext() {
        return sContext;
    }

    static String getTagPrefix() {
        return sTagPrefix;
    }
}
