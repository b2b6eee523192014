// Stand-in for the vendor device-identifier SDK com.vivo.identifier.IdentifierManager (vendor SDK, not
// available): each id is a random UUID made on first request and kept in SharedPreferences, so it stays the
// same for this install.
package com.vivo.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class IdentifierManager {

    private static final String PREFS = "vivo_identifier";

    private IdentifierManager() {
    }

    public static boolean isSupported(Context context) {
        return context != null;
    }

    public static String getOAID(Context context) {
        return getId(context, "oaid");
    }

    public static String getVAID(Context context) {
        return getId(context, "vaid");
    }

    public static String getAAID(Context context) {
        return getId(context, "aaid");
    }

    public static String getGUID(Context context) {
        return getId(context, "guid");
    }

    private static synchronized String getId(Context context, String name) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(name, id).apply();
        }
        return id;
    }
}
