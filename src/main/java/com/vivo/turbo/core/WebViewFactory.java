/*
 * Callback that builds a WebView for a given Context.
 */
package com.vivo.turbo.core;

import android.content.Context;
import android.webkit.WebView;

public interface WebViewFactory {
    WebView createWebView(Context context);
}
