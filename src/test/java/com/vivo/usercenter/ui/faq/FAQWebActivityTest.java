/*
 * Opens the FAQ page from the main page through its ARouter path. It checks that the web view
 * loaded the FAQ address and that the title bar is hidden. It then fills the shadow web view's
 * history with two entries and presses back twice. The first press goes back inside the page; the
 * second finishes the activity.
 */
package com.vivo.usercenter.ui.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.widget.webview.WebHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FAQWebActivityTest {

    /**
     * A back press is sent as a key down followed by a key up, as hardware keys deliver it.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void faqPageLoadsWithoutTitleBarAndBackGoesBackInThePage() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity main = WebHost.openMain();
            // navigation only starts the activity; settle and startNext then pick up the started
            // intent and build it.
            ARouter.getInstance().build("/usercenter/faq").navigation();
            AppHost.settle(main);
            Activity faq = AppHost.startNext(main);
            assertTrue(faq instanceof FAQWebActivity);
            String url = "https://faq.example/faqstatic/index.html?appCode=sample-usercenter";
            WebView webView = WebHost.webView(faq.getWindow().getDecorView());
            ShadowWebView web = shadowOf(webView);
            assertEquals(url, web.getLastLoadedUrl());
            assertEquals(View.GONE, faq.findViewById(R.id.title_bar).getVisibility());

            // ShadowWebView keeps its own history: pushing the index and then the detail page
            // makes the detail current, with one page to go back to.
            web.pushEntryToHistory(url);
            web.pushEntryToHistory("https://faq.example/faqstatic/detail.html");
            pressBack(faq);
            // One back returns the page to the index while the activity stays open.
            assertEquals(url, webView.getUrl());
            assertFalse(faq.isFinishing());
            // With no earlier page left, back closes the activity.
            pressBack(faq);
            assertTrue(faq.isFinishing());
        } finally {
            server.stop();
        }
    }
}
