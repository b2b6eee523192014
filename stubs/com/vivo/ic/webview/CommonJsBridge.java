// Stand-in for the vendor web container's com.vivo.ic.webview.CommonJsBridge (vendor SDK, not available): the
// object a page's JavaScript reaches as window.CommonJsBridge; invoke(name, callbackName, data) runs on the main
// thread, only for pages the client trusts, and goes to the built-in login/share/webViewFull or to the handler
// the app registered under that name, which answers by calling the page's callback function.
package com.vivo.ic.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.vivo.ic.VLog;

public class CommonJsBridge {

    public static final String JS_INTERFACE_NAME = "CommonJsBridge";
    private static final String TAG = "CommonJsBridge";

    protected Context mContext;
    protected CommonWebView mWebView;

    public void setContext(Context context, CommonWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    @JavascriptInterface
    public void invoke(final String name, final String callbackName, final String data) {
        new Handler(Looper.getMainLooper()).post(() -> dispatch(name, callbackName, data));
    }

    private void dispatch(String name, String callbackName, String data) {
        CommonWebView webView = mWebView;
        if (webView == null || name == null) {
            return;
        }
        HtmlWebViewClient client = webView.getHtmlWebViewClient();
        if (client != null && !client.checkJsBridgeSource(webView)) {
            VLog.w(TAG, "call " + name + " refused from " + webView.getUrl());
            return;
        }
        switch (name) {
            case "login":
                login(callbackName, data);
                return;
            case "share":
                share(callbackName, data);
                return;
            case "webViewFull":
                webViewFull(callbackName, data);
                return;
            default:
                break;
        }
        CallBack handler = webView.getJavaHandler(name);
        if (handler == null) {
            VLog.w(TAG, "no handler for " + name);
            return;
        }
        handler.onCallBack(data, callbackName);
    }

    public void login(String callbackName, String data) {
        handOn("login", callbackName, data);
    }

    public void share(String callbackName, String data) {
        handOn("share", callbackName, data);
    }

    public void webViewFull(String callbackName, String data) {
        handOn("webViewFull", callbackName, data);
    }

    private void handOn(String name, String callbackName, String data) {
        CallBack handler = mWebView == null ? null : mWebView.getJavaHandler(name);
        if (handler != null) {
            handler.onCallBack(data, callbackName);
        }
    }
}
