/*
 * Object meant to be exposed to page JavaScript: it stores a context and a target URL, and its two
 * JavascriptInterface methods are the entry points for reporting script errors and failed resource
 * loads.
 */
package com.vivo.usercenter.ui.widget.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebViewMonitor {
    private String mUrl;
    private Context mContext;

    public WebViewMonitor(Context context) {
        this.mContext = context;
    }

    /**
     * 指定链接
     * @param url
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }

    /***
     * webview异常信息
     * @param error
     */
    @JavascriptInterface
    public void sendError(String error){

    }

    /***
     * webview资源加载失败信息
     * @param error
     */
    @JavascriptInterface
    public void sendResource(String error){

    }
}
