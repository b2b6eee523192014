// Stand-in for com.vivo.ic.webkit.SslErrorHandler of the vendor's WebView kernel (not available): wraps
// the platform handler the stand-in WebView receives.
package com.vivo.ic.webkit;

public class SslErrorHandler {
    private final android.webkit.SslErrorHandler mHandler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        mHandler = handler;
    }

    public void cancel() {
        if (mHandler != null) {
            mHandler.cancel();
        }
    }
}
