/*
 * Starts the whole app against the local backend with the monitor's config already cached in the
 * warnsdk_config preferences. It walks through consent into the main screen and then the privilege
 * web page. It then checks two reports: one whose ru is the floor-configure API URL with rc 200,
 * and one for the page load whose timings come from a hand-built navigation timing object sent
 * through the page's JavaScript bridge. reported polls ReportRecorder because reports are sent
 * from the monitor's worker thread.
 */
package com.vivo.usercenter.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.analytics.ReportRecorder;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.widget.webview.WebHost;
import com.vivo.warnsdk.task.process.WebTimingBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** The performance monitor from the app's start: the app's requests and web pages reach its tasks. */
@RunWith(RobolectricTestRunner.class)
public class WarnSdkJoinsTest {

    @Test
    public void appRequestsAndWebPageLoadsAreReported() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            // the monitor's config as an earlier start fetched and kept it
            try (InputStream in = new URL(System.getProperty("warnsdk.config.host")
                    + "/v1/get.do?strAppPackage=com.vivo.usercenter").openStream()) {
                // Written with commit, which is synchronous, so the preference is stored before
                // the app launches; the update time is stamped with the current time.
                RuntimeEnvironment.getApplication().getSharedPreferences("warnsdk_config", Context.MODE_PRIVATE).edit()
                        .putString("configContent", new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                        .putLong("configUpdateTime", System.currentTimeMillis()).commit();
            }
            Activity splash = AppHost.launch();
            AppHost.settle(splash);
            // Launch stops at the consent dialog; click returns false if no view carries that
            // text, which fails the test here.
            assertTrue(AppHost.click(splash, "同意"));
            AppHost.settle(splash);
            Activity main = AppHost.startNext(splash);
            AppHost.settle(main);

            // A report keyed by the full request URL shows that the app's own requests pass
            // through the monitor.
            assertEquals("200", reported("00000000", "ru",
                    server.getBaseUrl() + "app/api/decorate/api/v2/floor/configure/query").get("rc"));

            AppHost.click(main, "特权");
            AppHost.settle(main);
            WebView page = WebHost.webView(main.getWindow().getDecorView());
            WebViewClient client = shadowOf(page).getWebViewClient();
            // the renderer's part: a resource of the page, its end, then the monitor's script with the page's timing
            assertNotNull(client.shouldInterceptRequest(page, WebHost.request("https://member.example/static/css/app.css")));
            client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            // After onPageFinished the last loaded URL is the monitor's injected script, not the
            // page.
            String script = shadowOf(page).getLastLoadedUrl();
            JSONObject timing = new JSONObject();
            for (String name : new String[]{"unloadEventStart", "unloadEventEnd", "redirectStart", "redirectEnd",
                    "fetchStart", "domainLookupStart", "domainLookupEnd", "connectStart", "connectEnd",
                    "secureConnectionStart", "requestStart", "responseEnd", "domLoading", "domInteractive",
                    "domContentLoadedEventStart", "domContentLoadedEventEnd", "domComplete", "loadEventEnd"}) {
                timing.put(name, 0);
            }
            // Only these three fields are non-zero. The call that follows gets the script's second
            // argument: it skips the eight characters of "timing)," and the script's last two
            // characters, then parses the rest as a one-element JSON array.
            timing.put("navigationStart", 1000).put("responseStart", 1250).put("loadEventStart", 1900);
            ((WebTimingBridge) shadowOf(page).getJavascriptInterface("warnsdk_webview")).sendResource(timing.toString(),
                    new JSONArray("[" + script.substring(script.indexOf("timing),") + 8, script.length() - 2) + "]")
                            .getString(0));

            // Expected values traced from the timing: tfb is 1250 − 1000 = 250 and load is 1900 −
            // 1000 = 900.
            Map<String, String> load = reported("00000008", "lu", "https://member.example/");
            assertEquals("250", load.get("tfb"));
            assertEquals("900", load.get("load"));
        } finally {
            server.stop();
        }
    }

    /** The monitor's report with this value, once it has come (reports are sent from its worker thread). */
    private static Map<String, String> reported(String monitorId, String key, String value) throws InterruptedException {
        // Tries 100 times with 50 ms sleeps, about five seconds. It returns an empty map rather
        // than null, so a missing report fails at the field assertion instead of with a
        // NullPointerException.
        for (int i = 0; i < 100; i++) {
            for (ReportRecorder.Record record : ReportRecorder.getRecords()) {
                Map<String, String> params = record.event.getParams();
                if (monitorId.equals(params.get("mid")) && value.equals(params.get(key))) {
                    return params;
                }
            }
            Thread.sleep(50);
        }
        return new HashMap<>();
    }
}
