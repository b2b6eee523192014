// Stand-in for the vendor web container's com.vivo.ic.webview.CallBack (vendor SDK, not available): a Java
// handler for a page's JavaScript call (data, then the name of the page's callback function), or the receiver
// of a JavaScript function's answer.
package com.vivo.ic.webview;

public interface CallBack {
    void onCallBack(String data, String callbackName);
}
