/*
 * Abstract base that wraps one SharedPreferences file for string, int and long values. open must
 * succeed before any other call. Every accessor first rewrites its key through
 * BaseInfoUtils.adapterSpKey, so reads and writes with the same raw key reach the same stored
 * entry.
 */
package com.vivo.warnsdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.warnsdk.utils.BaseInfoUtils;
import com.vivo.warnsdk.utils.LogX;

public abstract class PreferenceStore {
    /**
     * Null until open succeeds; a later successful open with another id switches all reads and
     * writes to that file.
     */
    private SharedPreferences prefs;

    /**
     * open sharedPreferences
     *
     * @param context            上下文
     * @param sharedPreferenceId sp的id
     */
    public void open(Context context, String sharedPreferenceId) {

        // With a null context or an empty id the method only logs, leaving any earlier prefs in
        // place.
        if (context == null) {
            LogX.e("context can't be null");
            return;
        }

        if (TextUtils.isEmpty(sharedPreferenceId)) {
            LogX.e("sharedFileName can't be null");
            return;
        }

        prefs = context.getSharedPreferences(sharedPreferenceId,
                Context.MODE_PRIVATE);

    }

    public void putString(String key, String value) {

        key = BaseInfoUtils.adapterSpKey(key);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following get sees the value without waiting.
        editor.apply();
    }

    public void putInt(String key, int value) {

        key = BaseInfoUtils.adapterSpKey(key);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {

        key = BaseInfoUtils.adapterSpKey(key);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {

        key = BaseInfoUtils.adapterSpKey(key);

        // Reading before open fails fast with a RuntimeException rather than returning defValue.
        if (prefs == null) {
            throw new RuntimeException("SharedPreferences is not init",
                    new Throwable());
        }

        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {

        key = BaseInfoUtils.adapterSpKey(key);

        if (prefs == null) {
            throw new RuntimeException("SharedPreferences is not init",
                    new Throwable());
        }

        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {

        key = BaseInfoUtils.adapterSpKey(key);

        if (prefs == null) {
            throw new RuntimeException("SharedPreferences is not init",
                    new Throwable());
        }

        return prefs.getLong(key, defValue);
    }
}
