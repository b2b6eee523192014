/*
 * Follows a link out of the privilege tab's web page. shouldOverrideUrlLoading returns true and a
 * CommonWebActivity is started on that link. A title delivered to the page's chrome client appears
 * among the page's texts, and back presses walk the WebView history before finishing the activity.
 */
package com.vivo.usercenter.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.widget.webview.WebHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    @Test
    public void linkOpensThePageWithItsTitleAndBackGoesBackInThePage() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            String link = "https://member.vivo.com.cn/#/rights";
            Activity main = WebHost.openMain();
            AppHost.click(main, "特权");
            AppHost.settle(main);
            WebView privilege = WebHost.webView(main.getWindow().getDecorView());
            // True means the app handles the link itself instead of loading it in the tab's
            // WebView.
            assertTrue(shadowOf(privilege).getWebViewClient().shouldOverrideUrlLoading(privilege, WebHost.request(link)));
            AppHost.settle(main);

            Activity page = AppHost.startNext(main);
            assertTrue(page instanceof CommonWebActivity);
            WebView webView = WebHost.webView(page.getWindow().getDecorView());
            ShadowWebView web = shadowOf(webView);
            assertEquals(link, web.getLastLoadedUrl());
            // The title is delivered to the chrome client by hand, as a loaded page would report
            // it.
            web.getWebChromeClient().onReceivedTitle(webView, "会员权益");
            AppHost.settle(page);
            assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains("会员权益"));

            // With two history entries, the first back press goes from the detail URL back to the
            // link and keeps the page open; with nothing left to go back to, the second press
            // finishes it.
            web.pushEntryToHistory(link);
            web.pushEntryToHistory(link + "/detail");
            page.onBackPressed();
            assertEquals(link, webView.getUrl());
            assertFalse(page.isFinishing());
            page.onBackPressed();
            assertTrue(page.isFinishing());
        } finally {
            server.stop();
        }
    }
}
