/*
 * Each switch sits in a volatile field loaded from the preferences file at construction. Each
 * setter updates the field first and then queues an apply, so readers on other threads see the new
 * value at once while the disk write may land later. The preload list is stored as one JSON array
 * string of url and sha256 objects, converted by toJson and fromJson. The constructor reads
 * WebTurboConfiguration's context, so that context must be set before the instance is first
 * created.
 */
package com.vivo.turbo.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.turbo.bean.RemoteConfigIndexPreloadBean;
import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.utils.Singleton;
import com.vivo.turbo.utils.TLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The switches of the remote config, read on every intercepted request: kept in memory and
 * persisted in SharedPreferences. Setters write both; closeAll only clears memory, so a temporary
 * close lasts until the process restarts and loads the stored values again.
 */
public class WebTurboConfigFastStore {
    private static final String TAG = "WebTurboConfigFastStore";
    /**
     * Package-private because WebTurboConfigSp opens the same file; keys in the two classes must
     * not collide.
     */
    static final String SP_NAME = "web_turbo_config";

    private static final String KEY_H5_TURBO_OPEN = "is_h5_turbo_open";
    private static final String KEY_WEBVIEW_PREPARE = "is_webview_prepare";
    private static final String KEY_USE_PRELOAD = "is_use_preload";
    private static final String KEY_USE_SYNC_LOAD = "is_use_sync_load";
    private static final String KEY_USE_STATIC_RES_PACK = "is_use_static_res_pack";
    /**
     * closeAll leaves this flag alone, so a forever close survives both a temporary close and a
     * restart.
     */
    private static final String KEY_CLOSE_TURBO_FOREVER = "is_close_turbo_forever";
    private static final String KEY_PRELOAD_INDEX_DATAS = "preload_index_datas";
    private static final String KEY_URL = "url";
    private static final String KEY_SHA256 = "sha256";

    private static final Singleton<WebTurboConfigFastStore> sInstance = new Singleton<WebTurboConfigFastStore>() {
        @Override
        protected WebTurboConfigFastStore newInstance() {
            return new WebTurboConfigFastStore();
        }
    };

    public static WebTurboConfigFastStore getInstance() {
        return sInstance.getInstance();
    }

    private final SharedPreferences mSp;
    /**
     * Volatile, so a setter on one thread is seen on another without locking. Each flag is
     * independent, so a reader may see some updated flags and some old ones while a config is
     * being applied.
     */
    private volatile boolean mIsH5TurboOpen;
    private volatile boolean mIsWebViewPrepare;
    private volatile boolean mIsUsePreLoad;
    private volatile boolean mIsUseSyncLoad;
    private volatile boolean mIsUseStaticResPack;
    private volatile boolean mIsCloseTurboForever;
    /**
     * Replaced, never changed in place, so a caller iterating it is not disturbed.
     */
    private volatile ArrayList<RemoteConfigIndexPreloadBean> mPreloadIndexDatas;

    private WebTurboConfigFastStore() {
        // The first getter below waits until the preferences file has loaded, so creating the
        // instance can block on disk.
        mSp = WebTurboConfiguration.getInstance().mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Every switch defaults to false, so everything is off until a config has been stored.
        mIsH5TurboOpen = mSp.getBoolean(KEY_H5_TURBO_OPEN, false);
        mIsWebViewPrepare = mSp.getBoolean(KEY_WEBVIEW_PREPARE, false);
        mIsUsePreLoad = mSp.getBoolean(KEY_USE_PRELOAD, false);
        mIsUseSyncLoad = mSp.getBoolean(KEY_USE_SYNC_LOAD, false);
        mIsUseStaticResPack = mSp.getBoolean(KEY_USE_STATIC_RES_PACK, false);
        mIsCloseTurboForever = mSp.getBoolean(KEY_CLOSE_TURBO_FOREVER, false);
        // An absent key gives an empty list from fromJson, so the list is never null.
        mPreloadIndexDatas = fromJson(mSp.getString(KEY_PRELOAD_INDEX_DATAS, ""));
    }

    /**
     * 总开关：远端打开且未被永久关闭
     */
    public boolean isH5TurboCanWork() {
        // Example: open true with forever-closed true gives false, whatever a later config sends
        // for the open switch.
        return mIsH5TurboOpen && !mIsCloseTurboForever;
    }

    public void setIsH5TurboOpen(boolean isOpen) {
        mIsH5TurboOpen = isOpen;
        // apply writes asynchronously and reports no failure; the memory value is set first, so
        // readers see it even while the write is pending.
        mSp.edit().putBoolean(KEY_H5_TURBO_OPEN, isOpen).apply();
    }

    public boolean isWebViewPrepare() {
        return mIsWebViewPrepare;
    }

    public void setIsWebViewPrepare(boolean isWebViewPrepare) {
        mIsWebViewPrepare = isWebViewPrepare;
        mSp.edit().putBoolean(KEY_WEBVIEW_PREPARE, isWebViewPrepare).apply();
    }

    public boolean isUsePreLoad() {
        return mIsUsePreLoad;
    }

    public void setIsUsePreLoad(boolean isUsePreLoad) {
        mIsUsePreLoad = isUsePreLoad;
        mSp.edit().putBoolean(KEY_USE_PRELOAD, isUsePreLoad).apply();
    }

    public boolean isUseSyncLoad() {
        return mIsUseSyncLoad;
    }

    public void setIsUseSyncLoad(boolean isUseSyncLoad) {
        mIsUseSyncLoad = isUseSyncLoad;
        mSp.edit().putBoolean(KEY_USE_SYNC_LOAD, isUseSyncLoad).apply();
    }

    public boolean isUseStaticResPack() {
        return mIsUseStaticResPack;
    }

    public void setIsUseStaticResPack(boolean isUseStaticResPack) {
        mIsUseStaticResPack = isUseStaticResPack;
        mSp.edit().putBoolean(KEY_USE_STATIC_RES_PACK, isUseStaticResPack).apply();
    }

    public boolean isCloseTurboForever() {
        return mIsCloseTurboForever;
    }

    public void setIsCloseTurboForever(boolean isCloseTurboForever) {
        mIsCloseTurboForever = isCloseTurboForever;
        mSp.edit().putBoolean(KEY_CLOSE_TURBO_FOREVER, isCloseTurboForever).apply();
    }

    public List<RemoteConfigIndexPreloadBean> getPreloadIndexDatas() {
        return mPreloadIndexDatas;
    }

    public void setPreloadIndexDatas(List<RemoteConfigIndexPreloadBean> datas) {
        // Copies into a new list before publishing, so later changes to the caller's list do not
        // reach readers; null input stores an empty list.
        ArrayList<RemoteConfigIndexPreloadBean> copy = new ArrayList<>();
        if (datas != null) {
            copy.addAll(datas);
        }
        mPreloadIndexDatas = copy;
        // toJson skips null entries that the in-memory copy keeps, so after a restart the loaded
        // list lacks them.
        mSp.edit().putString(KEY_PRELOAD_INDEX_DATAS, toJson(copy)).apply();
    }

    /**
     * 关闭内存中的全部开关（不改存储）
     */
    public void closeAll() {
        // The forever flag is not touched; isH5TurboCanWork still returns false because the open
        // flag is now false.
        mIsH5TurboOpen = false;
        mIsWebViewPrepare = false;
        mIsUsePreLoad = false;
        mIsUseSyncLoad = false;
        mIsUseStaticResPack = false;
        // A new empty list is assigned rather than clearing the old one, so a caller still
        // iterating the old list is unaffected.
        mPreloadIndexDatas = new ArrayList<>();
    }

    public void print() {
        // Runs only when the configuration's debug flag is set, so toJson runs only then.
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "isH5TurboOpen = " + mIsH5TurboOpen + " isWebViewPrepare = " + mIsWebViewPrepare
                    + " isUsePreLoad = " + mIsUsePreLoad + " isUseSyncLoad = " + mIsUseSyncLoad
                    + " isUseStaticResPack = " + mIsUseStaticResPack + " isCloseTurboForever = " + mIsCloseTurboForever
                    + " preloadIndexDatas = " + toJson(mPreloadIndexDatas));
        }
    }

    private static String toJson(List<RemoteConfigIndexPreloadBean> datas) {
        JSONArray array = new JSONArray();
        // A failure part way keeps the items already added, and the result is still valid JSON
        // array text.
        try {
            for (RemoteConfigIndexPreloadBean data : datas) {
                if (data != null) {
                    JSONObject item = new JSONObject();
                    // A null url or hash makes put drop that key, and fromJson's optString later
                    // reads the missing key back as an empty string.
                    item.put(KEY_URL, data.mH5TurboPreLoadIndexUrl);
                    item.put(KEY_SHA256, data.mH5TurboPreLoadIndexSha256);
                    array.put(item);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return array.toString();
    }

    private static ArrayList<RemoteConfigIndexPreloadBean> fromJson(String json) {
        ArrayList<RemoteConfigIndexPreloadBean> datas = new ArrayList<>();
        try {
            // A null or empty string means nothing is stored and gives an empty list without
            // parsing.
            if (json != null && json.length() > 0) {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws on an element that is not an object; the catch then
                    // returns only the entries parsed before it, so that element and all later
                    // ones are lost.
                    JSONObject item = array.getJSONObject(i);
                    RemoteConfigIndexPreloadBean data = new RemoteConfigIndexPreloadBean();
                    data.mH5TurboPreLoadIndexUrl = item.optString(KEY_URL);
                    data.mH5TurboPreLoadIndexSha256 = item.optString(KEY_SHA256);
                    datas.add(data);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return datas;
    }
}
