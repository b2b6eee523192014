/*
 * Public entry point of the SDK. init attaches once per process, builds the configuration into
 * WarnSdkManager, starts the report helper, runs WarnSdkManager.init2 on the main thread and then
 * reports an initSDK event. Every other public method first checks isStart. When the SDK is
 * running, it forwards to WarnSdkManager, ReportHelper2 or CommonUtil; otherwise it logs and
 * returns, with getTraceId returning an empty string.
 */
package com.vivo.warnsdk.manager;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.webkit.WebViewClient;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.BaseInfoUtils;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;

public class WarnSdk {
    private static final String SUB_TAG = "WarnSdk";
    /**
     * Volatile because isStart reads it on any thread without holding the init lock.
     */
    private static volatile boolean sIsAttached = false;

    private WarnSdk() {

    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, under the JVM's class
     * initialization lock.
     */
    private static class SingletonHolder {
        private static WarnSdk sInstance = new WarnSdk();
    }

    public static WarnSdk getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Uses a fresh builder, so every config field keeps its default.
     */
    public synchronized void init(Context context) {
        init(context, new WarnSdkConfig.ConfigBuilder());
    }

    /**
     * Synchronized on the singleton, so concurrent init calls run one after another and only the
     * first passes the attach check.
     */
    public synchronized void init(Context context, WarnSdkConfig.ConfigBuilder builder) {
        try {
            long startTime = SystemClock.uptimeMillis();
            if (context == null) {
                LogX.e(SUB_TAG, "context == null");
                return;
            }

            // The application context is what goes into the config, so the SDK does not keep the
            // caller's Activity.
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                LogX.e(SUB_TAG, "appContext == null");
                return;
            }

            if (sIsAttached) {
                LogX.d(SUB_TAG, "already attached");
                return;
            }

            // Set before the process check and the report init. A later init call therefore
            // returns here even when this one stops at the process check.
            sIsAttached = true;

            LogX.d(SUB_TAG, "attach version(1.3.9.1)");

            // Proceeds only in the process whose name equals the package name, or when
            // BaseInfoUtils reports a hybrid app. In any other process nothing is configured.
            if (TextUtils.equals(appContext.getPackageName(), BaseInfoUtils.getCurrentProcessName())
                    || BaseInfoUtils.isHybridApp(appContext)) {
                builder.setAppContext(appContext);
                WarnSdkManager.getInstance().setConfig(builder.build());
                // The config is already set at this point, so the attach flag is cleared when
                // this branch returns, keeping isStart() false and allowing a later init.
                if (!ReportHelper2.init(appContext)) {
                    LogX.e(SUB_TAG, "report SDK init fail, start cancel");
                    sIsAttached = false;
                    return;
                }
                // Off the main thread, init2 is posted to the UI thread and runs later. The cost
                // logged below then excludes it, and the initSDK report may be sent before init2
                // has run.
                boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
                if (isMainThread) {
                    WarnSdkManager.getInstance().init2();
                } else {
                    AsyncThreadTask.getInstance().executeToUI(new Runnable() {
                        @Override
                        public void run() {
                            WarnSdkManager.getInstance().init2();
                        }
                    });
                }
                long endTime = SystemClock.uptimeMillis();
                long time = endTime - startTime;
                LogX.d(SUB_TAG, "warnSDK init cost: " + time);
                reportInit();
            } else {
                LogX.e(SUB_TAG, "only support hybridApp");
            }
        } catch (Throwable e) {
            // Any throwable ends init with only a log entry. The attach flag may already be true
            // at this point, so later init calls return early.
            LogX.e("init failed", e);
        }
    }

    private void reportInit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("thread", Thread.currentThread().getName());
        params.put("sdkVersion", String.valueOf(1391));
        ReportHelper2.reportOrCache("initSDK", params);
    }

    public void reportBusinessInfo(String eventId, HashMap<String, String> params) {
        if (!isStart()) {
            LogX.d(SUB_TAG, "sdk no start");
            return;
        }
        ReportHelper2.reportBusinessEvent(eventId, params);
    }

    public void reportBusinessInfo(String eventId, HashMap<String, String> params, boolean useValueAsEventId) {
        if (!isStart()) {
            LogX.d(SUB_TAG, "sdk no start");
            return;
        }
        ReportHelper2.reportBusinessInfo(eventId, params, useValueAsEventId);
    }

    public void traceWebView(CommonWebView webView, WebViewClient webViewClient) {
        if (!isStart()) {
            LogX.d(SUB_TAG, "sdk no start");
            return;
        }
        WarnSdkManager.getInstance().hookCommonWebView(webView, webViewClient);
    }

    public void traceWebView(WebView webView, android.webkit.WebViewClient webViewClient) {
        if (!isStart()) {
            LogX.d(SUB_TAG, "sdk no start");
            return;
        }
        WarnSdkManager.getInstance().hookWebView(webView, webViewClient);
    }

    public void traceWebViewInit(String url, long webviewHashcode, long businessBeginTime) {
        if (!isStart()) {
            LogX.d(SUB_TAG, "sdk no start");
            return;
        }
        WarnSdkManager.getInstance().recordWebViewLoad(url, webviewHashcode, businessBeginTime);
    }

    /**
     * Both parts are needed: the flag alone is true during init before the config is set, and a
     * failed report init clears the flag while leaving the config in place.
     */
    public boolean isStart() {
        return sIsAttached && WarnSdkManager.getInstance().getConfig() != null;
    }

    public void loadUrl(WebView webView, String url, long webviewHashcode) {
        if (!isStart()) {
            LogX.d(SUB_TAG, "sdk no start");
            return;
        }
        // Same as the four-argument overload, with no extra headers.
        WarnSdkManager.getInstance().loadUrlWithTrace(webView, url, null, webviewHashcode);
    }

    public void loadUrl(WebView webView, String url, HashMap<String, String> additionalHttpHeaders, long webviewHashcode) {
        if (!isStart()) {
            LogX.d(SUB_TAG, "sdk no start");
            return;
        }
        WarnSdkManager.getInstance().loadUrlWithTrace(webView, url, additionalHttpHeaders, webviewHashcode);
    }

    public String getTraceId() {
        if (!isStart()) {
            LogX.d(SUB_TAG, "sdk no start");
            return "";
        }
        return CommonUtil.getTraceId();
    }
}
