/*
 * Reads and writes values in MMKV key-value stores chosen by an id. Objects are stored as JSON
 * strings and decoded with Gson into the config's response type. The typed getters return the
 * caller's default when a key is missing. getData and setData choose their store through getMMKV,
 * while the typed getters open the id directly with MMKV's default mode.
 */
package com.vivo.usercenter.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

class MmkvDataRepository extends AbsDataRepository {

    protected MmkvDataRepository() {
    }

    protected <T> T getData(String mmkvId, RepositoryRequestConfig<T> requestConfig) {
        MMKV mmkv = getMMKV(mmkvId);
        String key = requestConfig.getKey();
        // decodeString returns null for a missing key, and Gson.fromJson on a null string returns
        // null, so a cache miss yields null rather than an exception.
        String data = mmkv.decodeString(key);
        Gson gson = new Gson();
        // This is an unchecked cast. The caller's T must match getResponseType, or a
        // ClassCastException surfaces later where the result is used.
        return (T) gson.fromJson(data, requestConfig.getResponseType());
    }

    protected void setData(String mmkvId, String key, String data) {
        MMKV mmkv = getMMKV(mmkvId);
        mmkv.encode(key, data);
    }

    protected void setData(String mmkvId, String key, boolean data) {
        MMKV mmkv = getMMKV(mmkvId);
        mmkv.encode(key, data);
    }

    protected void setData(String mmkvId, String key, long data) {
        MMKV mmkv = getMMKV(mmkvId);
        mmkv.encode(key, data);
    }

    private MMKV getMMKV(String mmkvId) {
        // A null or empty id falls back to the default store. Any other id opens a named store in
        // multi-process mode, so writes are visible to the app's other processes.
        return TextUtils.isEmpty(mmkvId) ? MMKV.defaultMMKV() : MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE);
    }

    protected boolean getBool(String mmkvId, String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent from the store.
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        return mmkv.decodeBool(key, defaultValue);
    }

    protected String getString(String mmkvId, String key, String defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        return mmkv.decodeString(key, defaultValue);
    }

    protected byte[] getBytes(String mmkvId, String key, byte[] defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        return mmkv.decodeBytes(key, defaultValue);
    }

    protected double getDouble(String mmkvId, String key, double defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        return mmkv.decodeDouble(key, defaultValue);
    }

    protected float getFloat(String mmkvId, String key, float defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        return mmkv.decodeFloat(key, defaultValue);
    }

    protected int getInt(String mmkvId, String key, int defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        return mmkv.decodeInt(key, defaultValue);
    }

    protected long getLong(String mmkvId, String key, long defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        return mmkv.decodeLong(key, defaultValue);
    }
}
