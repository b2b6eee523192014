/*
 * Reads values from an org.json JSONObject without throwing. On an empty key, a null json, a
 * missing key, a JSON null or a type mismatch, each getter returns a fallback: null for arrays and
 * objects, an empty string, an empty list, or a caller or class default for primitives. The int,
 * long and float getters read the value as text through getString and then parse it, so they
 * accept both numbers and numeric strings.
 */
package com.vivo.turbo.utils;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserUtil {
    private static final String TAG = "JsonParserUtil";
    private static final String DEFAULT_STRING = "";
    private static final Boolean DEFAULT_BOOLEAN = false;
    private static final int DEFAULT_INT = 0;
    private static final long DEFAULT_LONG = 0L;
    private static final float DEFAULT_FLOAT = 0.0f;

    /**
     * 提取json数组
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     */
    public static JSONArray getJSONArray(final String key, final JSONObject json) {
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // returns null before the try is entered.
        if (TextUtils.isEmpty(key) || json == null || json.isNull(key)) {
            return null;
        }
        JSONArray ret = null;
        try {
            ret = json.getJSONArray(key);
        } catch (JSONException e) {
            ret = null;
        }
        return ret;
    }

    /**
     * 提取json对象
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     */
    public static JSONObject getObject(final String key, final JSONObject json) {
        if (TextUtils.isEmpty(key) || json == null || json.isNull(key)) {
            return null;
        }
        JSONObject ret = null;
        try {
            ret = json.getJSONObject(key);
        } catch (JSONException e) {
            ret = null;
        }
        return ret;
    }

    /**
     * 提取String字符串
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     */
    public static String getString(final String key, final JSONObject json) {
        if (TextUtils.isEmpty(key) || json == null || json.isNull(key)) {
            return DEFAULT_STRING;
        }
        String ret = DEFAULT_STRING;
        try {
            // The Android org.json getString turns non-string values into text, e.g. 42 becomes
            // "42" and true becomes "true". The numeric getters rely on this.
            ret = json.getString(key);
        } catch (JSONException e) {
            ret = DEFAULT_STRING;
        }
        return ret;
    }

    /**
     * 字符串数组
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     */
    public static ArrayList<String> getStringArray(final String key, final JSONObject json) {
        // A new list is returned on every path, so callers never receive null. If an exception
        // occurs partway, the elements already added are kept and the partly filled list is
        // returned.
        ArrayList<String> value = new ArrayList<String>();
        if (TextUtils.isEmpty(key) || json == null || json.isNull(key)) {
            return value;
        }
        try {
            JSONArray ret = json.getJSONArray(key);
            for (int i = 0; i < ret.length(); i++) {
                value.add(ret.getString(i));
            }
        } catch (Exception e) {
            // Unlike the other getters, this failure is logged through TLog instead of being
            // swallowed silently.
            TLog.e(TAG, e);
        }
        return value;
    }

    /**
     * JSONObject中取得Boolean的方法
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     */
    public static Boolean getBoolean(final String key, final JSONObject json) {
        return getBoolean(key, json, DEFAULT_BOOLEAN);
    }

    /**
     * JSONObject中取得Boolean的方法
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     * @param defaultValue 默认值
     */
    public static Boolean getBoolean(final String key, final JSONObject json, final Boolean defaultValue) {
        // defaultValue may itself be null, and then a missing or non-boolean value yields null.
        if (TextUtils.isEmpty(key) || json == null || json.isNull(key)) {
            return defaultValue;
        }
        Boolean ret = defaultValue;
        try {
            ret = json.getBoolean(key);
        } catch (JSONException e) {
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * JSONObject中取得Int的方法，默认值为0
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     */
    public static int getInt(final String key, final JSONObject json) {
        return getInt(key, json, DEFAULT_INT);
    }

    /**
     * JSONObject中取得Int的方法
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     * @param defaultValue 默认值
     */
    public static int getInt(final String key, final JSONObject json, final int defaultValue) {
        // Example: {"n":"12"} gives "12" and then 12. {"n":3.5} gives "3.5", parseInt throws and
        // defaultValue is returned. A missing "n" gives "", which also returns defaultValue.
        return convertInt(getString(key, json), defaultValue);
    }

    private static int convertInt(final String number, final int defaultValue) {
        if(TextUtils.isEmpty(number)) {
            return defaultValue;
        }
        int ret;
        try {
            // parseInt also rejects text outside the int range, e.g. "3000000000", which falls
            // back to defaultValue instead of wrapping around.
            ret = Integer.parseInt(number);
        } catch (Exception ex) {
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * JSONObject中取得Long的方法，默认值为0
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     */
    public static long getLong(final String key, final JSONObject json) {
        return getLong(key, json, DEFAULT_LONG);
    }

    /**
     * JSONObject中取得Long的方法
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     * @param defaultValue 默认值
     */
    public static long getLong(final String key, final JSONObject json, final long defaultValue) {
        return convertLong(getString(key, json), defaultValue);
    }

    private static long convertLong(final String number, final long defaultValue) {
        if(TextUtils.isEmpty(number)) {
            return defaultValue;
        }
        long ret;
        try {
            // Decimal text such as "12.0" fails parseLong and yields defaultValue. Whole numbers
            // beyond the int range, e.g. "3000000000", parse fine here.
            ret = Long.parseLong(number);
        } catch (Exception ex) {
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * JSONObject中取得Float的方法，默认值为0
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     */
    public static float getFloat(final String key, final JSONObject json) {
        return getFloat(key, json, DEFAULT_FLOAT);
    }

    /**
     * JSONObject中取得Float的方法
     * @param key 需要获取节点的key值
     * @param json 查找的json体
     * @param defaultValue 默认值
     */
    public static float getFloat(final String key, final JSONObject json, final float defaultValue) {
        return convertFloat(getString(key, json), defaultValue);
    }

    private static float convertFloat(final String number, final float defaultValue) {
        if(TextUtils.isEmpty(number)) {
            return defaultValue;
        }
        float ret;
        try {
            // parseFloat accepts forms such as "3.5", "1e3" and "NaN". Non-numeric text such as
            // "abc" yields defaultValue.
            ret = Float.parseFloat(number);
        } catch (Exception ex) {
            ret = defaultValue;
        }
        return ret;
    }
}
