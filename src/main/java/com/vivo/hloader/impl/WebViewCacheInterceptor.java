package com.vivo.hloader.impl;

import android.content.Context;
import android.webkit.WebView;

import com.vivo.hloader.utils.FileUtil;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * WebView 资源缓存：预热一个 WebView，并建立带磁盘缓存（FileUtil.mkDir 目录）的 http 客户端
 */
public class WebViewCacheInterceptor {

    private static final long CACHE_SIZE = 100 * 1024 * 1024L;

    private static final class Holder {
        private static final WebViewCacheInterceptor INSTANCE = new WebViewCacheInterceptor();
    }

    public static WebViewCacheInterceptor getInstance() {
        return Holder.INSTANCE;
    }

    private WebView mWebView;
    private OkHttpClient mHttpClient;
    private volatile boolean mForbid;

    private WebViewCacheInterceptor() {
    }

    /**
     * Creating the first WebView loads the WebView engine, so later pages open faster. Main thread
     * only.
     */
    public void intWebView(Context context) {
        if (mWebView == null) {
            mWebView = new WebView(context.getApplicationContext());
        }
    }

    public void releaseWebView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Builds the client once; nothing is built while the cache is forbidden.
     */
    public synchronized void initHttpClient() {
        if (mForbid || mHttpClient != null) {
            return;
        }
        mHttpClient = new OkHttpClient.Builder()
                .cache(new Cache(FileUtil.mkDir(), CACHE_SIZE))
                .build();
    }

    public void setForbid(boolean forbid) {
        mForbid = forbid;
    }
}
