package com.vivo.usercenter.ui.widget.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.repository.Repository;

import java.util.Collections;
import java.util.Map;

/** The host's part for the web page tests: the main page after consent, taps, the shown page, a page's request. */
public final class WebHost {

    private WebHost() {
    }

    /** The launcher with consent stored, followed to the main page. */
    public static Activity openMain() throws Exception {
        Repository.getInstance().setData("have_privacy_permissions", true);
        return AppHost.openMain();
    }

    /**
     * The web view on the screen under this view (pages of a pager beside the current one are not; Robolectric
     * lays a web view out at 0x0, so its layout's place on the screen tells).
     */
    public static WebView webView(View view) {
        if (view instanceof WebView && view.isShown() && ((View) view.getParent()).getGlobalVisibleRect(new Rect())) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A main-frame GET of the page, as the web view hands it to its client. */
    public static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
