// Stand-in for com.vivo.ic.webkit.WebResourceResponse of the vendor's WebView kernel (not available):
// wraps the platform response the stand-in WebView receives.
package com.vivo.ic.webkit;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse mResponse;

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        mResponse = response;
    }

    public int getStatusCode() {
        return mResponse.getStatusCode();
    }

    public String getReasonPhrase() {
        return mResponse.getReasonPhrase();
    }
}
