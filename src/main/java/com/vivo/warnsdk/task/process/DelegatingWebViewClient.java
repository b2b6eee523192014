/*
 * Forwards WebView callbacks to an optional delegate client and adds monitoring on top. When a
 * page finishes, it runs a script that passes the page's navigation timing and a JSON summary to
 * the page-side object warnsdk_webview. Load, HTTP and SSL errors go through reportError. That
 * method works on a background thread: it looks up the "webview" task, adds any cached connect
 * time for the URL, and sends the record to ReportHelper2. Android API-level checks decide which
 * callbacks the delegate sees on older releases.
 */
package com.vivo.warnsdk.task.process;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
 * Wraps another WebViewClient: each callback goes to the delegate when one is set, and error
 * callbacks are also reported to the "webview" monitor task. Callbacks with a return value return
 * the delegate's answer and reach super only when no delegate is set; void callbacks call both,
 * except onPageStarted, onReceivedSslError and onReceivedHttpAuthRequest, which reach super only
 * when no delegate is set, and the request-based onReceivedError, which skips super from M.
 */
public class DelegatingWebViewClient extends WebViewClient {

    /**
     * When null, every callback falls back to WebViewClient's own behaviour. setDelegate can
     * replace it at any time, and the next callback uses the new value.
     */
    private WebViewClient delegate;

    public void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (null != delegate) {
            return delegate.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // getUrl exists only from Lollipop, so the log line is guarded by that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogX.d("request getUrl :" + request.getUrl());
        }
        // This overload reaches the delegate only from N. Below N the framework calls the String
        // overload instead, which is delegated above, and this method returns super's answer.
        if (null != delegate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // As with the SSL and auth callbacks, super is skipped once the delegate has handled the
        // start.
        if (null != delegate) {
            delegate.onPageStarted(view, url, favicon);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Stays empty if toJson throws, so the script still runs with an empty quoted string.
        String scriptUrl = "";
        // Only loadUrl and source are set and every timing field stays 0. The real timings travel
        // as the first script argument, taken from window.performance.timing.
        PageLoadMetrics info = new PageLoadMetrics();
        info.loadUrl = url;
        info.source = "sys";
        try {
            scriptUrl = info.toJson().toString();
        } catch (JSONException e) {
            LogX.e("", e);
        }
        // The payload is passed as a quoted string literal so that page data cannot alter the script
        view.loadUrl(String.format("javascript:%s.sendResource(JSON.stringify(window.performance.timing),%s);",
                "warnsdk_webview", JSONObject.quote(scriptUrl)));
        // The script is queued before the delegate hears of the finished page.
        if (null != delegate) {
            delegate.onPageFinished(view, url);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (null != delegate) {
            delegate.onLoadResource(view, url);
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // onPageCommitVisible exists only from M, so older releases call super alone.
        if (null != delegate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onPageCommitVisible(view, url);
        }
        super.onPageCommitVisible(view, url);
    }

    @Override
    @Deprecated
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (null != delegate) {
            return delegate.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The request-based overload exists only from Lollipop.
        if (null != delegate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return delegate.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    @Deprecated
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (null != delegate) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    @Deprecated
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (null != delegate) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Both onReceivedError overloads report as type 1; HTTP errors are type 2 and SSL errors
        // type 3. The message joins code and description, so code -6 with description "x" gives
        // "-6 x".
        reportError(1,
                failingUrl, errorCode + " " + description);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // From M the delegate gets this overload and super is skipped. Below M only super runs and
        // nothing is reported, because on those releases the deprecated overload above carries the
        // error.
        if (null != delegate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onReceivedError(view, request, error);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            super.onReceivedError(view, request, error);
        }
        if (request == null || error == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // request.getUrl gives the failing resource's URL, which can be a subresource rather than
        // the main page.
        reportError(1,
                request.getUrl().toString(), error.getErrorCode() + " " + error.getDescription());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (null != delegate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        }
        super.onReceivedHttpError(view, request, errorResponse);
        // Reports only from M and only with both request and response. Status 404 with reason "Not
        // Found" gives the message "404 Not Found".
        if (request == null || errorResponse == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        reportError(2,
                request.getUrl().toString(), errorResponse.getStatusCode() + " " + errorResponse.getReasonPhrase());
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (null != delegate) {
            delegate.onFormResubmission(view, dontResend, resend);
        }
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (null != delegate) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Exactly one of delegate or super decides. Super's default cancels the handler, so
        // calling both would override a delegate that chose to proceed.
        if (null != delegate) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
        // SSL failures are reported only from M. The message is the primary error code written as
        // a decimal string.
        if (handler == null || error == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        reportError(3, error.getUrl(), error.getPrimaryError() + "");
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // ClientCertRequest exists only from Lollipop.
        if (null != delegate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate.onReceivedClientCertRequest(view, request);
        }
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (null != delegate) {
            // Like the SSL case, super is skipped when a delegate exists, because super's default
            // cancels the auth request.
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (null != delegate) {
            return delegate.shouldOverrideKeyEvent(view, event);
        }
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (null != delegate) {
            delegate.onUnhandledKeyEvent(view, event);
        }
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (null != delegate) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (null != delegate) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        }
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Only from O does the delegate's answer decide whether the app has handled the render
        // process loss.
        if (null != delegate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return delegate.onRenderProcessGone(view, detail);
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // onSafeBrowsingHit exists only from O_MR1.
        if (null != delegate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            delegate.onSafeBrowsingHit(view, request, threatType, callback);
        }
        super.onSafeBrowsingHit(view, request, threatType, callback);
    }

    /**
     * Runs on AsyncThreadTask so the WebView callback returns at once. Every exception is caught
     * and logged, so reporting never throws back into the callback. An empty URL, or a "webview"
     * task that is missing or not a WebViewMonitorTask, ends the run after the log line with no
     * report.
     */
    private void reportError(final int type, final String url, final String msg) {
        AsyncThreadTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogX.w("type : " + type + " url : " + url + " msg : " + msg);
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    MonitorTask task = TaskManager.getInstance()
                            .getTask("webview");
                    if (task instanceof WebViewMonitorTask) {
                        PageLoadMetrics pageLoadInfo = new PageLoadMetrics();
                        pageLoadInfo.loadUrl = url;
                        pageLoadInfo.errorType = type;
                        pageLoadInfo.errorMessage = msg;
                        pageLoadInfo.source = "sys";
                        // The cache lookup uses the URL exactly as WebView passed it, before
                        // decoding, so cached keys must match that raw form.
                        PageLoadMetrics record = ((WebViewMonitorTask) task).getRecord(pageLoadInfo.loadUrl);
                        if (null != record) {
                            // A cached record with startTime 1000 and endTime 1350 gives
                            // connectTime 350.
                            pageLoadInfo.connectTime = record.endTime - record.startTime;
                        }
                        // The URL is decoded as UTF-8 and then reduced by getUrlPath. A malformed
                        // percent escape makes decode throw, and the catch below drops the report.
                        pageLoadInfo.loadUrl = NetworkUtils.getUrlPath(URLDecoder.decode(pageLoadInfo.loadUrl, "UTF-8"));
                        // 上报异常信息
                        ReportHelper2.reportTask("webview", pageLoadInfo);
                    }
                } catch (Exception e) {
                    LogX.e("Method: handleError()", e);
                }
            }
        });
    }

}
