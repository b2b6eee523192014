// Stand-in for com.vivo.ic.multiwebview.CommonWebView of the vendor's WebView SDK (not available): the
// vendor SDK's WebView, here the stand-in vendor-kernel WebView as it is.
package com.vivo.ic.multiwebview;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.ic.webkit.WebView;

public class CommonWebView extends WebView {

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
