// Stand-in for com.vivo.ic.webkit.SafeBrowsingResponse of the vendor's WebView kernel (not available): the type of a
// WebViewClient callback parameter; the stand-in WebView never delivers this callback.
package com.vivo.ic.webkit;

public class SafeBrowsingResponse {
}
