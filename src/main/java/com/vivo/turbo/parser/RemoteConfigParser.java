/*
 * Turns the config response text into a RemoteConfigBean. It checks the envelope code, reads each
 * switch and limit from data through JsonParserUtil, raises the polling interval to at least five
 * minutes, and copies each object in the preload list into a preload bean. Any exception during
 * parsing is logged and gives null, so callers see a malformed answer the same way as an error
 * code.
 */
package com.vivo.turbo.parser;

import com.vivo.turbo.bean.RemoteConfigBean;
import com.vivo.turbo.bean.RemoteConfigIndexPreloadBean;
import com.vivo.turbo.utils.JsonParserUtil;
import com.vivo.turbo.utils.TLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the api/app/getConfig answer:
 * {"code":0,"msg":"","data":{"isH5TurboOpen":true,"isH5TurboWebViewPrepare":false,
 * "h5TurboUseStaticResPack":true,"isH5TurboUseSyncLoad":false,"isH5TurboUsePreLoad":true,
 * "timingDelay":300000,"errorLimitCountForFusing":3,"errorLimitCountForForeverFusing":3,
 * "timeLimitCountForForeverFusingRepeat":86400000,
 * "h5TurboPreLoadIndexList":[{"h5TurboPreLoadIndexUrl":"...","h5TurboPreLoadIndexSha256":"..."}]}}
 * Times are in milliseconds. A missing switch is off, a missing number 0.
 */
public class RemoteConfigParser {
    private static final String TAG = "RemoteConfigParser";

    /**
     * 轮询间隔下限 5分钟
     */
    private static final long MIN_TIMING_DELAY = 5 * 60 * 1000L;

    /**
     * @return the config, or null when the answer is not JSON, its code is not 0 or it has no data
     */
    public static RemoteConfigBean parserData(String response) {
        try {
            JSONObject root = new JSONObject(response);
            // A missing code reads as -1, so an answer without a code is rejected like any
            // non-zero code.
            if (JsonParserUtil.getInt("code", root, -1) != 0) {
                // msg is only logged; the bean carries no error text.
                TLog.w(TAG, "config code error: " + JsonParserUtil.getString("msg", root));
                return null;
            }
            JSONObject data = JsonParserUtil.getObject("data", root);
            // A code of 0 with no data object still yields null, the same as an error.
            if (data == null) {
                return null;
            }
            RemoteConfigBean bean = new RemoteConfigBean();
            bean.mIsH5TurboOpen = JsonParserUtil.getBoolean("isH5TurboOpen", data);
            bean.mIsH5TurboWebViewPrepare = JsonParserUtil.getBoolean("isH5TurboWebViewPrepare", data);
            bean.mH5TurboUseStaticResPack = JsonParserUtil.getBoolean("h5TurboUseStaticResPack", data);
            bean.mIsH5TurboUseSyncLoad = JsonParserUtil.getBoolean("isH5TurboUseSyncLoad", data);
            bean.mIsH5TurboUsePreLoad = JsonParserUtil.getBoolean("isH5TurboUsePreLoad", data);
            // Clamps upward only: timingDelay 60000 or a missing value becomes 300000, while
            // 600000 stays 600000.
            bean.mTimingDelay = Math.max(JsonParserUtil.getLong("timingDelay", data), MIN_TIMING_DELAY);
            // The fusing limits and window are taken as sent, with no bound, so a missing key
            // leaves 0.
            bean.mErrorLimitCountForFusing = JsonParserUtil.getInt("errorLimitCountForFusing", data);
            bean.mErrorLimitCountForForeverFusing = JsonParserUtil.getInt("errorLimitCountForForeverFusing", data);
            bean.mTimeLimitCountForForeverFusingRepeat = JsonParserUtil.getLong("timeLimitCountForForeverFusingRepeat", data);
            JSONArray preloads = JsonParserUtil.getJSONArray("h5TurboPreLoadIndexList", data);
            if (preloads != null) {
                for (int i = 0; i < preloads.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, so such
                    // entries are skipped instead of failing the whole parse.
                    JSONObject item = preloads.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    RemoteConfigIndexPreloadBean preload = new RemoteConfigIndexPreloadBean();
                    preload.mH5TurboPreLoadIndexUrl = JsonParserUtil.getString("h5TurboPreLoadIndexUrl", item);
                    preload.mH5TurboPreLoadIndexSha256 = JsonParserUtil.getString("h5TurboPreLoadIndexSha256", item);
                    // Entries keep response order, and an item lacking url or hash is still added.
                    bean.mRemoteConfigIndexPreloadBeans.add(preload);
                }
            }
            return bean;
        } catch (Exception e) {
            // Covers invalid JSON and any failure in the helpers or beans; all of them end as
            // null.
            TLog.e(TAG, e);
            return null;
        }
    }
}
