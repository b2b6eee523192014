// Stand-in for com.vivo.ic.webkit.WebResourceRequest of the vendor's WebView kernel (not available):
// wraps the platform request the stand-in WebView receives.
package com.vivo.ic.webkit;

import android.net.Uri;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest mRequest;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        mRequest = request;
    }

    public Uri getUrl() {
        return mRequest.getUrl();
    }
}
