// Stand-in for com.vivo.ic.webkit.WebResourceError of the vendor's WebView kernel (not available): wraps
// the platform error the stand-in WebView receives.
package com.vivo.ic.webkit;

public class WebResourceError {
    private final android.webkit.WebResourceError mError;

    public WebResourceError(android.webkit.WebResourceError error) {
        mError = error;
    }

    public int getErrorCode() {
        return mError.getErrorCode();
    }

    public CharSequence getDescription() {
        return mError.getDescription();
    }
}
