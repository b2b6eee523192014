// Stand-in for the vendor web container's com.vivo.ic.webview.HtmlWebViewClient (vendor SDK, not available): the
// WebViewClient of a CommonWebView; reports page events to the web callback, installs the JS bridge, sets the
// account and device cookies (signed through getValueForCookies) before a page loads, and scales page text.
package com.vivo.ic.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ic.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class HtmlWebViewClient extends WebViewClient {

    protected Context mContext;
    protected IBridge mWebCallBack;
    protected CommonWebView mCommonWebView;
    private CommonJsBridge mJsBridge;

    public HtmlWebViewClient(Context context) {
        mContext = context;
    }

    public HtmlWebViewClient(Context context, IBridge webViewCallBack, CommonWebView webView) {
        this(context, webViewCallBack, webView, null);
    }

    public HtmlWebViewClient(Context context, IBridge webViewCallBack, CommonWebView webView, CommonJsBridge jsBridge) {
        mContext = context;
        mWebCallBack = webViewCallBack;
        mJsBridge = jsBridge;
        if (webView != null) {
            webView.setWebViewClient(this);
        }
    }

    public HtmlWebViewClient(CommonWebView webView) {
        this(webView.getContext(), null, webView, null);
    }

    /**
     * Called by CommonWebView.setWebViewClient: takes the view's web callback and puts the JS bridge on it.
     */
    void attach(CommonWebView webView) {
        mCommonWebView = webView;
        if (mContext == null) {
            mContext = webView.getContext();
        }
        if (webView.getWebCallBack() != null) {
            mWebCallBack = webView.getWebCallBack();
        }
        if (mJsBridge == null) {
            mJsBridge = buildJsInterface();
        }
        if (mJsBridge != null) {
            mJsBridge.setContext(mContext, webView);
            webView.addJavascriptInterface(mJsBridge, CommonJsBridge.JS_INTERFACE_NAME);
        }
    }

    void setWebCallBack(IBridge webCallBack) {
        mWebCallBack = webCallBack;
    }

    protected CommonJsBridge buildJsInterface() {
        return new CommonJsBridge();
    }

    /**
     * Whether the page now shown may call the app through the JS bridge.
     */
    public boolean checkJsBridgeSource(WebView view) {
        return true;
    }

    public String getOpenId() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public boolean isLogin() {
        return false;
    }

    public String getImei() {
        return "";
    }

    public String getUfsid() {
        return "";
    }

    public String getElapsedtime() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public String getVaid() {
        return "";
    }

    public String getAaid() {
        return "";
    }

    /**
     * The signature of the cookie parameters; "" when it cannot be made.
     */
    public String getValueForCookies(HashMap<String, String> params) {
        return "";
    }

    protected Map<String, String> getExtraCookies() {
        return null;
    }

    /**
     * Device ids always; openid, token and user name only while signed in; "sign" over the parameters before it;
     * then the extra cookies.
     */
    protected HashMap<String, String> getBaseCookies() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", SystemUtils.getProductName());
        params.put("elapsedtime", getElapsedtime());
        params.put("imei", getImei());
        params.put("u", getUfsid());
        params.put("oaid", getOaid());
        params.put("aaid", getAaid());
        params.put("vaid", getVaid());
        boolean login = isLogin();
        params.put("openid", login ? getOpenId() : "");
        params.put("vivotoken", login ? getToken() : "");
        HashMap<String, String> cookies = new HashMap<>(params);
        cookies.put("sign", getValueForCookies(params));
        if (login) {
            cookies.put("username", getUserName());
        }
        Map<String, String> extra = getExtraCookies();
        if (extra != null) {
            cookies.putAll(extra);
        }
        return cookies;
    }

    public void setBaseCookies(String url) {
        if (mCommonWebView == null || !mCommonWebView.isEnableCookie() || TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (Map.Entry<String, String> entry : getBaseCookies().entrySet()) {
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue() + ";path=/");
        }
    }

    /**
     * Scales the page's text by fontScale, at most maxScale; off means 100%.
     */
    public void setFontMultiple(boolean enable, float fontScale, float maxScale) {
        if (mCommonWebView == null) {
            return;
        }
        float scale = enable ? Math.min(fontScale, maxScale) : 1f;
        mCommonWebView.getSettings().setTextZoom(Math.round(scale * 100));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mWebCallBack != null) {
            mWebCallBack.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mWebCallBack != null) {
            mWebCallBack.onPageFinished(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (mWebCallBack == null) {
            return false;
        }
        return mWebCallBack.shouldHandleUrl(url) || mWebCallBack.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && mWebCallBack != null) {
            mWebCallBack.onReceiverdError(String.valueOf(error.getDescription()));
        }
    }
}
