/*
 * Holds the SDK settings read by other parts of the SDK: network host and file-suffix blacklists,
 * disabled monitor types, manually supplied start-up costs, callbacks, report type and the method
 * trace buffer size. Instances come only from ConfigBuilder, whose setters write straight into one
 * config object. build returns that same object, so builder calls made after build still change
 * the config already handed out.
 */
package com.vivo.warnsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.warnsdk.config.IBusinessInfoCallback;
import com.vivo.warnsdk.config.IUserConfigCallback;
import com.vivo.warnsdk.config.IWarnIdentifierCallback;
import com.vivo.warnsdk.utils.LogX;

import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import vivo.util.VLog;

public class WarnSdkConfig {
    private static final String TAG = "WarnSdkConfig";

    private int mInitPosition = 0;
    private long mManualColdStartCost;
    private long mManualFirstActivityStartCost;
    private String mManualFirstActivityInstanceName;
    /**
     * Default suffixes are lower case and matched with List.contains, so the check is
     * case-sensitive: a URL ending in .PNG is not filtered.
     */
    private List<String> mNetSuffixBlackList = Arrays.asList("webp", "png", "gif",
            "jpeg", "jpg", "svg", "bmp", // 位图
            "iff", "ilbm", "tiff", "tif", "mng",
            "xpm", "psd", "sai", "psp", "ufo", "xcf", "pcx", "ppm", // 位图
            "ps", "eps", "pdf", "ai", "fh", "swf", "fla", "wmf", "dxf", "cgm");
    /**
     * Null until setNetHostBlackList is called, which makes every host check return false.
     */
    private List<String> mNetHostBlackList;
    private Set<String> disabledMonitors = new HashSet<>();
    /**
     * Turned false by disableMonitor once both monitor types 00000002 and 00000003 are disabled,
     * and never turned back on.
     */
    private boolean mIsDoHook = true;
    private boolean mIsDebug = false;
    private IWarnIdentifierCallback mIdentifierCallback;
    private IUserConfigCallback mIUserConfigCallback;
    private IBusinessInfoCallback mBusinessInfoCallback;
    private int mReportType = 0;
    private Context mAppContext;
    // methodTrace buffer 大小
    private int mMethodTraceBufferSize;

    public Context getAppContext() {
        return mAppContext ;
    }

    /**
     * The argument is parsed as a URI and only its host part is compared, by exact match. A full
     * URL with a scheme yields its host. A bare host name without a scheme parses as a relative
     * URI whose host is null, so it returns false, as does any string the URI parser rejects.
     */
    public boolean isHostInBlackList(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        if (mNetHostBlackList == null || mNetHostBlackList.isEmpty()) {
            return false;
        }

        try {
            URI uri = new URI(host);
            host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            return mNetHostBlackList.contains(host) ;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Takes the text after the last dot, or the whole string when there is no dot, because
     * lastIndexOf returns -1 and substring(0) keeps everything. For img/logo.png the suffix is png
     * and it matches; for img/logo.png?x=1 it is png?x=1 and it does not.
     */
    public boolean isSuffixInBlackList(String url) {
        if (TextUtils.isEmpty(url)) {
            LogX.d("mNetSuffixBlackList isEmpty");
            return false;
        }

        if (mNetSuffixBlackList == null || mNetSuffixBlackList.isEmpty()) {
            LogX.d("mNetSuffixBlackList isEmpty");
            return false;
        }

        try {
            String suffix = url.substring(url.lastIndexOf(".") + 1);
            return mNetSuffixBlackList.contains(suffix);
        } catch (Exception e) {
            LogX.e("isSuffixInBlackList error", e);
            return false;
        }
    }

    public boolean isDoHook() {
        return mIsDoHook;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public long getManualColdStartCost() {
        return mManualColdStartCost;
    }

    public long getManualFirstActivityStartCost() {
        return mManualFirstActivityStartCost;
    }

    public String getManualFirstActivityInstanceName() {
        return mManualFirstActivityInstanceName;
    }

    /**
     * Exact, case-sensitive lookup of the type strings added through disableMonitor.
     */
    public boolean isMonitorDisabled(String monitorType) {
        return disabledMonitors.contains(monitorType);
    }

    public int getMethodTraceBufferSize() {
        return mMethodTraceBufferSize;
    }

    public IWarnIdentifierCallback getIdentifierCallback() {
        return mIdentifierCallback;
    }

    public IBusinessInfoCallback getBusinessInfoCallback() {
        return mBusinessInfoCallback;
    }

    public IUserConfigCallback getUserConfigCallback(){
        return mIUserConfigCallback;
    }

    public int getReportType(){
        return mReportType;
    }

    public static class ConfigBuilder {
        /**
         * The one config instance this builder fills; it is not copied on build.
         */
        private WarnSdkConfig warnSdkConfig = new WarnSdkConfig();

        public ConfigBuilder setAppContext(Context appContext) {
            warnSdkConfig.mAppContext = appContext;
            return this;
        }

        public ConfigBuilder setNetHostBlackList(List<String> list) {
            // The list is kept by reference, so later changes by the caller show up in host
            // checks.
            warnSdkConfig.mNetHostBlackList = list;
            return this;
        }

        public ConfigBuilder setDebugMode(boolean debugMode) {
            warnSdkConfig.mIsDebug = debugMode;
            return this;
        }

        public ConfigBuilder setNetSuffixBlackList(List<String> list) {
            // Replaces the default suffixes entirely. Passing null or an empty list turns suffix
            // filtering off.
            warnSdkConfig.mNetSuffixBlackList = list;
            return this;
        }

        public ConfigBuilder setIWarnIdentifierCallback(IWarnIdentifierCallback callback) {
            warnSdkConfig.mIdentifierCallback = callback;
            return this;
        }

        public ConfigBuilder setIBusinessInfoCallback(IBusinessInfoCallback callback) {
            warnSdkConfig.mBusinessInfoCallback = callback;
            return this;
        }

        public ConfigBuilder setIUserConfigCallback(IUserConfigCallback callback) {
            warnSdkConfig.mIUserConfigCallback = callback ;
            return this;
        }

        /**
         * Empty types are ignored. The hook check runs on every call, so the two types can be
         * disabled in any order.
         */
        public ConfigBuilder disableMonitor(String monitorType) {
            if (!TextUtils.isEmpty(monitorType)) {
                warnSdkConfig.disabledMonitors.add(monitorType);
            }

            if (warnSdkConfig.disabledMonitors.contains("00000003")
                    && warnSdkConfig.disabledMonitors.contains("00000002")) {
                warnSdkConfig.mIsDoHook = false;
            }
            return this;
        }

        public ConfigBuilder disableInstrumentationHook() {
            disableMonitor("00000002")
                    .disableMonitor("00000003");
            return this;
        }

        /**
         * Only 0 and 1 are accepted; any other value is logged and the previous position kept.
         */
        public ConfigBuilder setInitPosition(int position) {
            switch (position) {
                case 0:
                    warnSdkConfig.mInitPosition = 0;
                    break;
                case 1:
                    warnSdkConfig.mInitPosition = 1;
                    break;
                default:
                    VLog.d(TAG, "set init position error, value: " + position);
                    break;
            }
            return this;
        }

        /**
         * Writes only while the stored cost is still 0. Setting 500 then 800 keeps 500, but
         * setting 0 then 500 also ends at 500, because 0 leaves the slot open.
         */
        public ConfigBuilder setAppColdStartCost(long cost) {
            if (warnSdkConfig.mManualColdStartCost == 0) {
                warnSdkConfig.mManualColdStartCost = cost;
            }
            return this;
        }

        /**
         * Same first-write rule as the cold start cost, applied to the name and cost together:
         * both must still be unset for the call to take effect.
         */
        public ConfigBuilder setFirstActivityStartCost(String activity, long cost) {
            if (TextUtils.isEmpty(warnSdkConfig.mManualFirstActivityInstanceName) && warnSdkConfig.mManualFirstActivityStartCost == 0) {
                warnSdkConfig.mManualFirstActivityInstanceName = activity;
                warnSdkConfig.mManualFirstActivityStartCost = cost;
            }
            return this;
        }

        /**
         * Acts on LogX at once when called, not through the built config, and does not touch
         * mIsDebug, which setDebugMode sets.
         */
        public ConfigBuilder enableDebugMode() {
            LogX.forceRecordLog();
            return this;
        }

        public ConfigBuilder setMethodTraceBufferSize(int size) {
            warnSdkConfig.mMethodTraceBufferSize = size;
            return this;
        }

        /**
         * Types other than 0 and 1 are ignored and the previous value is kept.
         */
        public ConfigBuilder setReportType(int type) {
            if (type == 0 || type == 1) {
                warnSdkConfig.mReportType = type;
            }
            return this;
        }

        public WarnSdkConfig build() {
            LogX.d(TAG, "warnSdkConfig build");
            return warnSdkConfig;
        }
    }
}
