// Stand-in for the vendor web container's com.vivo.ic.webview.CommonWebView (vendor SDK, not available): a
// WebView that keeps the app's JS handlers by name, calls page functions by name, sets its client's cookies
// before each load, reports progress, titles and full-screen video to its web callback, and lets a page pick
// files through the hosting activity.
package com.vivo.ic.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CommonWebView extends WebView {

    private static final int REQUEST_FILE_CHOOSER = 0x7e01;

    private final Map<String, CallBack> mJavaHandlers = new HashMap<>();
    private WebCallBack mWebCallBack;
    private HtmlWebViewClient mHtmlWebViewClient;
    private boolean mEnableCookie;
    private ValueCallback<Uri[]> mFilePathCallback;

    public CommonWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mWebCallBack != null) {
                    mWebCallBack.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebCallBack != null) {
                    mWebCallBack.onReceivedTitle(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (mWebCallBack == null || !mWebCallBack.onVideoStart(getUrl())) {
                    callback.onCustomViewHidden();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Context context = getContext();
                if (!(context instanceof Activity)) {
                    return false;
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                try {
                    ((Activity) context).startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    mFilePathCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        // a client that wraps the container's own (a monitor's, handing each call on) leaves it in place
        if (client instanceof HtmlWebViewClient) {
            mHtmlWebViewClient = (HtmlWebViewClient) client;
            mHtmlWebViewClient.attach(this);
        }
    }

    HtmlWebViewClient getHtmlWebViewClient() {
        return mHtmlWebViewClient;
    }

    public void setWebCallBack(WebCallBack webCallBack) {
        mWebCallBack = webCallBack;
        if (mHtmlWebViewClient != null) {
            mHtmlWebViewClient.setWebCallBack(webCallBack);
        }
    }

    WebCallBack getWebCallBack() {
        return mWebCallBack;
    }

    public void enableCookie(boolean enable) {
        mEnableCookie = enable;
        CookieManager.getInstance().setAcceptCookie(enable);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enable);
    }

    public boolean isEnableCookie() {
        return mEnableCookie;
    }

    @Override
    public void loadUrl(String url) {
        // a page's script (javascript:) is no page load
        if (mHtmlWebViewClient != null && !url.startsWith("javascript:")) {
            mHtmlWebViewClient.setBaseCookies(url);
        }
        super.loadUrl(url);
    }

    public void addJavaHandler(String name, CallBack handler) {
        mJavaHandlers.put(name, handler);
    }

    CallBack getJavaHandler(String name) {
        return mJavaHandlers.get(name);
    }

    /**
     * Calls the page's function by name with params as its one string argument (none when null); callBack, when
     * given, gets the function's answer.
     */
    public void callJs(final String function, final CallBack callBack, String params) {
        if (TextUtils.isEmpty(function)) {
            return;
        }
        String script = function + "(" + (params == null ? "" : JSONObject.quote(params)) + ")";
        evaluateJavascript(script, callBack == null ? null : value -> callBack.onCallBack(value, function));
    }

    /**
     * Asks the page for something through its function of that name; the same call as callJs.
     */
    public void requestJs(String function, CallBack callBack, String params) {
        callJs(function, callBack, params);
    }

    /**
     * Goes back by steps, past empty pages; false when no page with content lies behind.
     */
    public boolean goBackToCorrectPage(int steps) {
        WebBackForwardList list = copyBackForwardList();
        int current = list.getCurrentIndex();
        int index = current + steps;
        while (index >= 0 && isEmptyPage(list.getItemAtIndex(index).getUrl())) {
            index--;
        }
        if (index < 0 || index >= current) {
            if (current > 0 && mWebCallBack != null) {
                mWebCallBack.onBackToLastEmptyPage();
            }
            return false;
        }
        goBackOrForward(index - current);
        if (mWebCallBack != null) {
            mWebCallBack.onGoBack();
        }
        return true;
    }

    private static boolean isEmptyPage(String url) {
        return TextUtils.isEmpty(url) || "about:blank".equals(url);
    }

    /**
     * Hands the file chooser's result to the page that asked for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || mFilePathCallback == null) {
            return;
        }
        mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        mFilePathCallback = null;
    }
}
