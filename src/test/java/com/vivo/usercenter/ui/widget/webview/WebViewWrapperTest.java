/*
 * Opens a common web page through the ARouter path /common/webActivity and calls the page's
 * CommonJsBridge directly, as page script would. The version query should answer through the named
 * callback with 1020, and login should leave the account manager signed in. The token-verify call
 * should reload the page exactly twice, and finishActivity should close the page.
 */
package com.vivo.usercenter.ui.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bbk.account.base.BBKAccountManager;
import com.vivo.ic.webview.CommonJsBridge;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewWrapperTest {

    @Test
    public void pageScriptCallsReachTheAppsHandlers() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity main = WebHost.openMain();
            ARouter.getInstance().build("/common/webActivity").withString("url", "https://member.vivo.com.cn/#/rights").navigation();
            AppHost.settle(main);
            Activity page = AppHost.startNext(main);
            WebView webView = WebHost.webView(page.getWindow().getDecorView());
            // The bridge is the object the web view registered under CommonJsBridge, so invoke
            // runs the app's handlers without any script engine.
            CommonJsBridge bridge = (CommonJsBridge) shadowOf(webView).getJavascriptInterface("CommonJsBridge");

            bridge.invoke("queryAppVersion", "onVersion", "{\"pkgName\":\"com.vivo.usercenter\"}");
            AppHost.settle(page);
            // The callback name wraps the quoted version code, so onVersion("1020") must be the
            // last script evaluated.
            assertEquals("onVersion(\"1020\")", shadowOf(webView).getLastEvaluatedJavascript());

            bridge.invoke("login", "onLogin", "");
            AppHost.settle(page);
            // isLogin reads the stub's stored openid and token, so both must have been written by
            // the login handler.
            assertTrue(BBKAccountManager.getInstance().isLogin());

            // Reloads are counted from here so only those caused by the token check are measured.
            int reloads = shadowOf(webView).getReloadInvocations();
            bridge.invoke("showTokenVerifyActivity", "", "");
            AppHost.settle(page);
            // a reload when the token is flagged, one when the passed password check clears it, and no more
            assertEquals(reloads + 2, shadowOf(webView).getReloadInvocations());

            bridge.invoke("finishActivity", "", "");
            AppHost.settle(page);
            // finishActivity is expected to finish the page activity itself, not the main page.
            assertTrue(page.isFinishing());
        } finally {
            server.stop();
        }
    }
}
