/*
 * WebView client that feeds the page bridge account data, device identifiers and cookies from
 * CommonParamsUtil, and allows the JS bridge only on http or https pages under the listed vivo
 * domains. Requests first try a WebTurbo response and fall back to the default interception. Base
 * cookies are written for a URL only after privacy consent is stored, scoped to a domain derived
 * from the URL host. A render process crash closes the hosting Activity.
 */
package com.vivo.usercenter.ui.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bbk.account.base.BBKAccountManager;
import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.ic.webview.CommonJsBridge;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebViewClient;
import com.vivo.ic.webview.IBridge;
import com.vivo.security.Wave;
import com.vivo.turbo.core.WebTurbo;
import com.vivo.usercenter.help.BBKAccountManagerHelper;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.utils.CommonParamsUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommonWebViewClient extends HtmlWebViewClient {
    private static final String TAG = "CommonWebClient";

    private CommonParamsUtil mCommonParamsUtil;


    public CommonWebViewClient(Context context) {
        super(context);
        mCommonParamsUtil = CommonParamsUtil.getInstance();
    }

    public CommonWebViewClient(Context context, IBridge webViewCallBack, CommonWebView webView) {
        super(context, webViewCallBack, webView);
        mCommonParamsUtil = CommonParamsUtil.getInstance();
    }

    public CommonWebViewClient(Context context, IBridge webViewCallBack, CommonWebView webView, CommonJsBridge jsBridge) {
        super(context, webViewCallBack, webView, jsBridge);
        mCommonParamsUtil = CommonParamsUtil.getInstance();
    }

    public CommonWebViewClient(CommonWebView commonWebView) {
        super(commonWebView);
        mCommonParamsUtil = CommonParamsUtil.getInstance();
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
        // Only reports the current page URL through the bridge callback.
        mWebCallBack.onReceiverdError(view.getUrl());
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } catch (Throwable e) {
            VLog.e(TAG, "", e);
        }
        // Returning true tells WebView the crash was handled, so the app process is not killed
        // along with the renderer.
        return true;
    }

    @Override
    protected Map<String, String> getExtraCookies() {
        Map<String, String> cookies = new HashMap<>();
        // Adds one extra cookie, vvc_q, carrying the UUID.
        cookies.put("vvc_q", CommonParamsUtil.getInstance().getUuid());
        return cookies;
    }

    @Override
    public String getOpenId() {
        return mCommonParamsUtil.getOpenId();
    }

    @Override
    public String getToken() {
        return mCommonParamsUtil.getVivoToken();
    }

    @Override
    public String getUserName() {
        return mCommonParamsUtil.getAccountNameEncrypt();
    }

    @Override
    public String getValueForCookies(HashMap<String, String> params) {
        String res = "";
        try {
            // Any failure in Wave yields an empty string rather than an exception.
            res = Wave.getValueForCookies(BaseLib.getContext(), params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public boolean isLogin() {
        return BBKAccountManager.getInstance().isLogin();
    }

    @Override
    public String getElapsedtime() {
        // Milliseconds since boot, including deep sleep, as a decimal string.
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    @Override
    public String getOaid() {
        return mCommonParamsUtil.getOAID();
    }

    @Override
    public String getVaid() {
        return mCommonParamsUtil.getVAID();
    }

    @Override
    public String getAaid() {
        return mCommonParamsUtil.getAAID();
    }

    @Override
    protected CommonJsBridge buildJsInterface() {
        // Bridge for page calls: login opens the account login only when the host is an Activity
        // and no user is logged in; share and webViewFull do nothing.
        return new CommonJsBridge() {
            @Override
            public void setContext(Context context, CommonWebView webView) {
                super.setContext(context, webView);
            }

            @Override
            public void login(String callbackName, String data) {
                if (mContext instanceof Activity && !CommonParamsUtil.getInstance().isLogin()) {
                    BBKAccountManagerHelper.getInstance().toLogin((Activity) mContext);
                }
            }

            @Override
            public void share(String callbackName, String data) {

            }

            @Override
            public void webViewFull(String callbackName, String data) {

            }
        };
    }

    @Override
    public boolean checkJsBridgeSource(WebView view) {
        // A null view or empty URL is rejected; only http or https URLs with a host pass on to the
        // domain check.
        String url = view == null ? "" : view.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri == null || TextUtils.isEmpty(uri.getHost()) || !("https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme()))) {
                return false;
            }
            String host = uri.getHost().toLowerCase(Locale.ROOT);
            // Host is lowercased first, so "M.VIVO.COM.CN" matches as a subdomain of vivo.com.cn.
            if (isHostInDomain(host, "vivo.com")
                    || isHostInDomain(host, "vivo.com.cn")
                    || isHostInDomain(host, "vivo.xyz")
                    || isHostInDomain(host, "vivoglobal.com")
                    || isHostInDomain(host, "vivoxglobal.com")) {
                return true;
            }
        } catch (Exception e) {
            VLog.e(TAG, "", e);
            // A thrown exception while parsing returns true, unlike the other rejection paths.
            return true;
        }
        return false;
    }

    private static boolean isHostInDomain(String host, String domain) {
        // The leading dot keeps unrelated suffixes out: "m.vivo.com" matches vivo.com,
        // "notvivo.com" does not.
        return domain.equals(host) || host.endsWith("." + domain);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            // A non-null WebTurbo response wins; null or an exception falls through to the default
            // handling.
            WebResourceResponse webResourceResponse = (WebResourceResponse) WebTurbo.getTurboResponse(view, request);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        } catch (Exception e) {
            VLog.i(TAG, " shouldInterceptRequest ---- webturbo error", e);
        }

        return super.shouldInterceptRequest(view, request);
    }


    @Override
    public void setBaseCookies(String url) {
        // Nothing is written until the privacy flag is stored as true in MMKV; it defaults to
        // false.
        if (!Repository.getInstance().getBoolFromMmkv("have_privacy_permissions", false)){
            return;
        }
        if (mCommonWebView == null || !mCommonWebView.isEnableCookie() || mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String domain = getDomain(url);
        VLog.d(TAG, "set cookie -- domain is : " + domain);
        CookieManager cookieManager = CookieManager.getInstance();
        for (Map.Entry<String, String> entry : getBaseCookies().entrySet()) {
            // Each base cookie is written as "key=value;path=/;domain=..." for the given URL.
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue() + ";path=/;domain=" + domain);
        }
    }

    private String getDomain(String url) {
        String domain = "";
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                try {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    if (!TextUtils.isEmpty(host) && host.contains(".")) {
                        domain = host.indexOf(".") == host.lastIndexOf(".") ? host : host.substring(host.indexOf("."), host.length());
                    }
                } catch (Exception e) {
                }
            }
        }
        return domain;
    }

    public HashMap<String, String> getFinalCookies() {
        // Exposes the same map that setBaseCookies writes.
        return getBaseCookies();
    }

    @Override
    public String getImei() {
        // IMEI and UFSID are reported as empty strings.
        return "";
    }

    @Override
    public String getUfsid() {
        return "";
    }
}
