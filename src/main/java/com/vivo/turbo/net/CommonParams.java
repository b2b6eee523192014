/*
 * Fills a request parameter map with device model, Android level, app version and package, a fixed
 * SDK version, a timestamp, region, country, language and connection type. The values come from
 * WebTurboConfiguration and helper singletons, so these must be set up before the first call.
 */
package com.vivo.turbo.net;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.utils.AppUtils;
import com.vivo.turbo.utils.DeviceInfoManager;
import com.vivo.turbo.utils.LocaleManager;
import com.vivo.turbo.utils.NetStatusUtil;

import java.util.HashMap;

public class CommonParams {
    /**
     * Writes into the caller's map and returns that same map, so a caller entry under any of these
     * keys is overwritten. A null map is replaced by a new one. Each call stamps a fresh
     * millisecond timestamp.
     */
    public static HashMap<String, String> combineWithCommonParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        Application context = WebTurboConfiguration.getInstance().mContext;
        String mokeAndroidVersion = WebTurboConfiguration.getInstance().mMokeAndroidVersion;
        String packageName = WebTurboConfiguration.getInstance().mPackageName;

        params.put(key.MODEL, DeviceInfoManager.getInstance().getPhoneMarketModelName());
        // A non-empty override string from the configuration wins over the real SDK level. Null or
        // empty falls back to Build.VERSION.SDK_INT.
        params.put(key.ANDROID_VERSION, TextUtils.isEmpty(mokeAndroidVersion) ? String.valueOf(Build.VERSION.SDK_INT) : mokeAndroidVersion);
        params.put(key.APP_VERSION, String.valueOf(AppUtils.getVersionCode(context)));
        // A configured package name wins. Null or empty falls back to the running app's own
        // package.
        params.put(key.APP_PKG_NAME, TextUtils.isEmpty(packageName) ? AppUtils.getPackageName(context) : packageName);
        params.put(key.SDK_VERSION, String.valueOf(10302));
        params.put(key.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        params.put(key.STATE_CODE, LocaleManager.getInstance().getCurrentRegion());
        params.put(key.COUNTRY_CODE, LocaleManager.getInstance().getSellCountry());
        params.put(key.LANGUAGE_CODE, LocaleManager.getInstance().getCurrentLanguage());
        params.put(key.NT, String.valueOf(NetStatusUtil.getConnectionType(context)));
        return params;
    }

    /**
     * These are the wire names of the fields. Changing a value changes the parameter name that
     * goes into the request.
     */
    interface key{
     String MODEL="model";
     String ANDROID_VERSION="androidVerion";
     String APP_VERSION="appVersion";
     String APP_PKG_NAME="appPkgName";
     String SDK_VERSION="sdkVersion";
     String TIMESTAMP="timestamp";
     String STATE_CODE="stateCode";
     String COUNTRY_CODE="countryCode";
     String LANGUAGE_CODE="languageCode";
     String NT="nt";
    }
}
