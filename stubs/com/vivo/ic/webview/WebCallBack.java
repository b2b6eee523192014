// Stand-in for the vendor web container's com.vivo.ic.webview.WebCallBack (vendor SDK, not available): the page
// events a CommonWebView reports to the app (see IBridge).
package com.vivo.ic.webview;

public interface WebCallBack extends IBridge {
}
