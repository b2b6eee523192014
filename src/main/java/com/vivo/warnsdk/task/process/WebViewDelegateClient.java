/*
 * Stands in for an application's WebViewClient: callbacks are passed on while page loads and
 * failures are measured on the side. Callbacks go to the delegate set through setDelegate, or to
 * the base WebViewClient when none is set. Some call super only in that fallback, others always
 * call super after the delegate, and several consult the delegate only from a given API level.
 * When a page finishes, script is injected that calls warnsdk_webview.sendResource with
 * performance.timing, matching WebTimingBridge's entry point. Load, HTTP and SSL errors become
 * PageLoadMetrics carrying an error type and are reported on a background thread through the
 * "webview" task.
 */
package com.vivo.warnsdk.task.process;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.vivo.ic.webkit.ClientCertRequest;
import com.vivo.ic.webkit.HttpAuthHandler;
import com.vivo.ic.webkit.RenderProcessGoneDetail;
import com.vivo.ic.webkit.SafeBrowsingResponse;
import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.ic.webkit.WebResourceError;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.ic.webkit.WebView;
import com.vivo.ic.webkit.WebViewClient;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.NetworkUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页v5监控委托类
 */
public class WebViewDelegateClient extends WebViewClient {

    /**
     * Application client that receives the forwarded callbacks; it may stay null, and each
     * callback checks it at the moment it runs.
     */
    private WebViewClient delegate;

    public WebViewDelegateClient(){}

    /**
     * 设置委托
     * @param delegate 原有的WebViewClient委托, 用于与应用对接。
     */
    public void setDelegate(WebViewClient delegate) {
        // Takes effect for callbacks that arrive after this call; earlier callbacks are not
        // replayed to the new delegate.
        this.delegate = delegate;
    }

    /**
     * 上报页面加载错误信息
     * @param type 1: 加载错误, 2: HTTP错误, 3: SSL错误
     * @param url 当前页面的url
     * @param msg 错误信息
     */
    private void reportError(final int type, final String url, final String msg) {
        // Runs off the calling thread. An empty url ends the task right after logging. When a
        // network record matches the raw URL, its duration is copied into connectTime. Any
        // exception, including from URL decoding, is only logged.
        AsyncThreadTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogX.w("type : " + type + " url : " + url + " msg : " + msg);
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    MonitorTask monitorTask = TaskManager.getInstance().getTask("webview");
                    if (monitorTask instanceof WebViewMonitorTask) {
                        PageLoadMetrics metrics = new PageLoadMetrics();
                        metrics.loadUrl = url;
                        metrics.errorType = type;
                        metrics.errorMessage = msg;
                        // Marks the report as coming from this client rather than from the
                        // injected timing script, whose metrics come from the page.
                        metrics.source = "v5";
                        PageLoadMetrics matchMetrics = ((WebViewMonitorTask) monitorTask).getRecord(metrics.loadUrl);

                        if (matchMetrics != null) {
                            // 有匹配net返回
                            metrics.connectTime = matchMetrics.endTime - matchMetrics.startTime;
                        }
                        // An invalid percent escape makes decode throw, so that error is logged in
                        // the catch and not reported.
                        metrics.loadUrl = NetworkUtils.getUrlPath(URLDecoder.decode(metrics.loadUrl, "UTF-8"));
                        ReportHelper2.reportTask("webview", metrics);
                    }
                } catch (Exception e) {
                    LogX.e("Method: handleError()", e);
                }
            }
        });
    }


    /**
     * The delegate's return value is used alone; super decides only when there is no delegate.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(webView, url);
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // WebResourceRequest.getUrl needs API 21, hence the guard around the log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogX.d("request getUrl :" + webResourceRequest.getUrl());
        }
        // Below API 24 this overload never reaches the delegate, and super decides even when a
        // delegate is set.
        if (delegate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return delegate.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (delegate != null) {
            delegate.onPageStarted(webView, url, bitmap);
        } else {
            super.onPageStarted(webView, url, bitmap);
        }
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        // body starts empty so that, if toJson fails, the script still runs and passes an empty
        // string as the metrics argument.
        String body = "";
        PageLoadMetrics metrics = new PageLoadMetrics();
        metrics.loadUrl = url;
        metrics.source = "v5";
        try {
            body = metrics.toJson().toString();
        } catch (JSONException e) {
            // sendjs 不影响主流程，记录Error即可，不做其他处理
            LogX.e("", e);
        }
        // JSONObject.quote turns body into a JavaScript string literal, so the page hands it back
        // as text. For example, {"a":1} is written as "{\"a\":1}". The object name must equal the
        // one the bridge was registered under on the WebView.
        String js = String.format("javascript:%s.sendResource(JSON.stringify(window.performance.timing),%s);",
                "warnsdk_webview",
                JSONObject.quote(body));
        // The timing script is injected before the delegate is notified, whether or not a delegate
        // exists.
        webView.loadUrl(js);

        // Unlike onPageStarted, both the delegate and super run here.
        if (delegate != null) {
            delegate.onPageFinished(webView, url);
        }
        super.onPageFinished(webView, url);

    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        if (delegate != null) {
            delegate.onLoadResource(webView, url);
        }
        super.onLoadResource(webView, url);
    }

    /**
     * The delegate gets this callback only on API 23 and above; super always runs afterwards.
     */
    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        if (delegate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onPageCommitVisible(webView, url);
            }
        }
        super.onPageCommitVisible(webView, url);
    }

    @Deprecated
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // The delegate's response is returned as is, even when it is null, and super is not
        // consulted then.
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, url);
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Below API 21 the delegate is skipped and super's response is returned.
        if (delegate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return delegate.shouldInterceptRequest(webView, webResourceRequest);
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Deprecated
    @Override
    public void onTooManyRedirects(WebView webView, Message dontResend, Message resend) {
        if (delegate != null) {
            delegate.onTooManyRedirects(webView, dontResend, resend);
        }
        super.onTooManyRedirects(webView, dontResend, resend);
    }

    @Deprecated
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // This overload reports every call as type 1, with the code and description joined by a
        // space; errorCode -2 with description "lookup failed" gives "-2 lookup failed". Both the
        // delegate and super run first.
        if (delegate != null) {
            delegate.onReceivedError(webView, errorCode, description, failingUrl);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // The error from this legacy signature is reported as type 1.
        reportError(1, failingUrl, errorCode + " " + description);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // On API 23 and above only the delegate handles this overload; below that only super runs.
        if (delegate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
        // Nothing is reported when the request or error is null, or below API 23, where
        // getErrorCode and getDescription are not called.
        if (webResourceRequest != null && webResourceError != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                reportError(1, webResourceRequest.getUrl().toString(), webResourceError.getErrorCode() + " " + webResourceError.getDescription());
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (delegate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Reported as type 2 with status and reason, for example "404 Not Found", only on API 23
        // and above and only when request and response are non-null.
        if (webResourceRequest != null && webResourceResponse != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                reportError(2, webResourceRequest.getUrl().toString(), webResourceResponse.getStatusCode() + " " + webResourceResponse.getReasonPhrase());
            }
        }
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        if (delegate != null) {
            delegate.onFormResubmission(webView, dontResend, resend);
        }
        super.onFormResubmission(webView, dontResend, resend);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(webView, url, isReload);
        }
        super.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Exactly one of the delegate or super handles the SSL error. The type 3 report that
        // follows does not depend on which one did.
        if (delegate != null) {
            delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        if (sslErrorHandler != null && sslError != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The message is only the primary error number turned into text; the url comes
                // from the SslError, not from the WebView.
                reportError(3, sslError.getUrl(), sslError.getPrimaryError() + "");
            }
        }

    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        // The delegate is reached only on API 21 and above; super is called in every case
        // afterwards.
        if (delegate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                delegate.onReceivedClientCertRequest(webView, clientCertRequest);
            }
        }
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }




    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        // Either the delegate or super handles the auth request, never both.
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (delegate != null) {
            // The delegate's answer is final; super runs only without a delegate.
            return delegate.shouldOverrideKeyEvent(webView, keyEvent);
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(webView, keyEvent);
        }
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(webView, oldScale, newScale);
        }
        super.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(webView, realm, account, args);
        }
        super.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // From API 26 the delegate's return value decides; below that, super's result is returned
        // even when a delegate is set.
        if (delegate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return delegate.onRenderProcessGone(webView, renderProcessGoneDetail);
            }
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    public void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int threatType, SafeBrowsingResponse safeBrowsingResponse) {
        // The delegate is notified only on API 27 and above; super always runs afterwards.
        if (delegate != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                delegate.onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
            }
        }
        super.onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
    }

}
