/*
 * Starts the WebView cache interceptor at most once per process: it creates a WebView, releases it
 * 200 ms later on a Handler, and schedules the cache SDK HTTP client setup through RxTimerUtil.
 * The static flag is set only after all steps are scheduled, so a thrown error leaves it false and
 * the next call retries.
 */
package com.vivo.usercenter.ui.widget.webview;

import android.content.Context;
import android.os.Handler;

import com.vivo.hloader.impl.WebViewCacheInterceptor;
import com.vivo.ic.VLog;
import com.vivo.usercenter.utils.RxTimerUtil;

public class WebViewCacheHelper {

    private static final String TAG = "WebViewCacheHelper";
    //是否初始化过了Webview
    private static boolean sInitedWebView;

    /**
     * 只初始化一次WebView缓存
     */
    public static void initOnce(final Context context) {
        if (sInitedWebView) {
            return;
        }
        try {
            WebViewCacheInterceptor.getInstance().intWebView(context);
            VLog.d(TAG, "initWebView");

            // 200ms后释放webview，互不阻塞
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebViewCacheInterceptor.getInstance().releaseWebView();
                        VLog.d(TAG, "releaseWebView");
                    } catch (Throwable e) {
                        VLog.e(TAG, "", e);
                    }
                }
            }, 200);

            //硬编码直接让CacheSDK初始化
            new RxTimerUtil().timer(new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    try {
                        initWebViewCacheSDKOnce();
                    } catch (Throwable e) {
                        VLog.e(TAG, "", e);
                    }
                }
            }, 0);
            sInitedWebView = true;
        } catch (Throwable e) {
            VLog.e(TAG, "", e);
        }
    }

    private static void initWebViewCacheSDKOnce() {
        // isHLoadCacheForbidden always returns false, so this takes the else branch: HTTP client
        // setup, then requestWebPreLoadUrl, which only logs.
        if (isHLoadCacheForbidden()) {
            setForbid();
        } else {
            // 初始化
            WebViewCacheInterceptor.getInstance().initHttpClient();
            requestWebPreLoadUrl();
        }
    }

    private static void requestWebPreLoadUrl() {
        VLog.d(TAG, "requestWebPreLoadUrl start");
    }

    public static void setForbid() {
        WebViewCacheInterceptor.getInstance().setForbid(true);
        VLog.d(TAG, "setHLoadForbid");
    }


    public static boolean isHLoadCacheForbidden() {
        return false;
    }


}
