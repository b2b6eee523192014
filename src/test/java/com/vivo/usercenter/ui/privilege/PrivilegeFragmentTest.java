/*
 * Opens the main page with consent already stored and switches to the privilege tab. It checks
 * that the web view on screen loaded the member page with from=desktop and that the layout around
 * it shows the privilege title.
 */
package com.vivo.usercenter.ui.privilege;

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
public class PrivilegeFragmentTest {

    @Test
    public void privilegeTabLoadsItsPage() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity main = WebHost.openMain();
            AppHost.click(main, "特权");
            AppHost.settle(main);

            // WebHost.webView picks only the web view actually on screen, skipping pager pages
            // beside the current one.
            WebView page = WebHost.webView(main.getWindow().getDecorView());
            assertEquals("https://member.example/#/member?from=desktop", shadowOf(page).getLastLoadedUrl());
            // Two parents up from the web view is the layout expected to hold the tab's title
            // text.
            assertTrue(AppHost.texts((View) page.getParent().getParent()).contains("特权"));
        } finally {
            server.stop();
        }
    }
}
