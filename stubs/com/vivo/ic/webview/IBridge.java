// Stand-in for the vendor web container's com.vivo.ic.webview.IBridge (vendor SDK, not available): what
// HtmlWebViewClient and CommonWebView report a page's events to.
package com.vivo.ic.webview;

import android.webkit.WebView;

public interface IBridge {
    void onPageStarted(String url);

    void onPageFinished(String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    /** True when the app opens the url itself. */
    boolean shouldHandleUrl(String url);

    void onReceiverdError(String error);

    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    /** Back was asked for but only empty pages lie behind. */
    void onBackToLastEmptyPage();

    void onGoBack();

    /** A video asks for full screen; true when the app shows it. */
    boolean onVideoStart(String url);
}
