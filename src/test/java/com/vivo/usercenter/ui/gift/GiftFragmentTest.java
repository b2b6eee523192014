/*
 * Sets the gift link in the backend config, opens the main page and taps the 礼品 tab. It checks
 * that the tab's web view loaded exactly the configured address and that the tab's label appears
 * in the view two levels above the web view.
 */
package com.vivo.usercenter.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.widget.webview.WebHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {

    @Test
    public void giftTabLoadsTheConfiguredPage() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            // Set before the main page opens, so the app reads this value when it loads its
            // config.
            server.setConfig("point.gift.link", "https://points.example/#/giftCategory?from=config");
            Activity main = WebHost.openMain();
            AppHost.click(main, "礼品");
            AppHost.settle(main);

            WebView page = WebHost.webView(main.getWindow().getDecorView());
            assertEquals("https://points.example/#/giftCategory?from=config", shadowOf(page).getLastLoadedUrl());
            assertTrue(AppHost.texts((View) page.getParent().getParent()).contains("礼品"));
        } finally {
            server.stop();
        }
    }
}
