/*
 * Startup initializer that configures the WebTurbo SDK with two getters: the platform's default
 * WebView user agent and the cookies built by CommonWebViewClient. It reports whether setup
 * finished. Any Exception during setup is logged and becomes a false result instead of stopping
 * app startup.
 */
package com.vivo.usercenter.startup;

import android.app.Application;
import android.content.Context;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.usercenter.ui.widget.webview.CommonWebViewClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import vivo.util.VLog;

/**
 * Webturbo sdk初始化器
 */
public class WebTurboSdkInitializer implements Initializer<Boolean> {

    /**
     * Log tag
     */
    private static final String TAG = "WebTurboSdkInitializer";

    /**
     * 向WebTurbo提供获取User Agent和Cookie信息
     *
     * @param context application的context
     * @return 初始化Web Turbo Sdk是否成功
     */
    @Override
    public Boolean create(@NonNull Context context) {
        boolean isSuccess = false;
        try {
            final Application application = (Application) context;
            // Neither getter runs here. WebTurbo calls them later, and each cookie request builds
            // a new CommonWebViewClient from the application.
            WebTurboConfiguration.getInstance().init(new WebTurboConfiguration.Builder(application)
                    .agentGetter(new WebTurboConfiguration.AgentGetter() {
                        @Override
                        public String getUserAgent() throws Throwable {
                            return WebSettings.getDefaultUserAgent(application);
                        }
                    })
                    .cookieGetter(new WebTurboConfiguration.CookieGetter() {
                        @Override
                        public HashMap<String, String> getCookie() throws Throwable {
                            CommonWebViewClient commonWebViewClient = new CommonWebViewClient(application);
                            return commonWebViewClient.getFinalCookies();
                        }
                    })
                    .isDebug(false));
            // Reached only when init returns normally, so true means the configuration was applied
            // without throwing.
            isSuccess = true;
        } catch (Exception e) {
            // Only Exception is caught, so an Error thrown during setup still propagates out of
            // create.
            VLog.e(TAG, "errorCode =" + e.getMessage());
        }
        return isSuccess;
    }

    /**
     * 依赖排序
     *
     * @return WebTurbo初始化不依赖任何
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
