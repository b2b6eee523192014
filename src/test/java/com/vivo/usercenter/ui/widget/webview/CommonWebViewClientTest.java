/*
 * Opens the privilege tab and asks the on-screen web view's client for a stylesheet under the
 * member page's address. It expects the stylesheet answered locally as text/css with the packaged
 * contents.
 */
package com.vivo.usercenter.ui.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewClientTest {

    @Test
    public void pageResourceInTheResourcePackIsAnsweredFromIt() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity main = WebHost.openMain();
            AppHost.click(main, "特权");
            AppHost.settle(main);
            WebView page = WebHost.webView(main.getWindow().getDecorView());
            // The client is called directly because Robolectric's web view fetches nothing itself.
            WebViewClient client = shadowOf(page).getWebViewClient();

            WebResourceResponse css = null;
            // The resource pack may not be ready right after the tab opens, so the request is
            // retried after settling, up to 10 times, stopping at the first non-null answer.
            for (int i = 0; i < 10 && css == null; i++) {
                AppHost.settle(main);
                css = client.shouldInterceptRequest(page, WebHost.request("https://member.example/static/css/app.css"));
            }
            assertNotNull(css);
            assertEquals("text/css", css.getMimeType());
            assertEquals("body{margin:0;background:#f5f5f5}.member{color:#8800ff}",
                    new Scanner(css.getData(), "UTF-8").useDelimiter("\\A").next());
        } finally {
            server.stop();
        }
    }
}
