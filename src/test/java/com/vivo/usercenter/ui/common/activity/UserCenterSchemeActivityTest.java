/*
 * Checks that a link opened by another app reaches the main page at the anchored floor, after the
 * app has already run once. A first main page is started with an account signed in, then closed
 * with back and destroyed. The link's ACTION_VIEW intent is then resolved through the package
 * manager, and the activity it names is built. That activity finishes and hands on to the main
 * page. The test then reads the page's texts and the last page-load report.
 */
package com.vivo.usercenter.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.vivo.analytics.ReportRecorder;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.home.HomeFloorActionsTest;
import com.vivo.usercenter.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCenterSchemeActivityTest {

    /** The app has run and its main page was left with back; then another app opens a link. */
    @Test
    public void linkOpensTheMainPageAtItsAnchorWithItsCaller() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            ActivityController<MainActivity> first = HomeFloorActionsTest.startMain(server);
            first.get().onBackPressed();
            assertTrue(first.get().isFinishing());
            // The first activity goes through the rest of its lifecycle, so no main page is alive
            // when the link arrives.
            first.pause().stop().destroy();
            Intent link = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("usercenter://deeplink.example/home?anchor=F5&package=com.bbk.account"));
            // The class comes from whatever the manifest's intent filters resolve for this link,
            // so the test follows the real routing instead of naming the activity.
            Activity scheme = Robolectric.buildActivity(Class.forName(link.resolveActivity(
                    RuntimeEnvironment.getApplication().getPackageManager()).getClassName()).asSubclass(Activity.class), link)
                    .setup().get();
            // The link's activity only hands on: it has already finished once set up.
            assertTrue(scheme.isFinishing());

            Activity main = AppHost.startNext(scheme);
            AppHost.settle(main);
            // the scroll to the floor: after the load, 200 ms (real time), then smooth scroll frames
            AppHost.settle(main);
            // One more second of main-looper time lets the delayed scroll and its frames run
            // before any text is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(main instanceof MainActivity);
            List<String> texts = AppHost.texts(main.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("5 yuan coupon"));
            assertFalse(texts.contains("tester"));
            ReportRecorder.Record load = null;
            for (ReportRecorder.Record record : ReportRecorder.getRecords()) {
                load = record.event.getEventId().equals("001|001|55|204") ? record : load;
            }
            // Another app started this page, so page_bs is "2"; HomeFragmentTest expects "1" for a
            // start from the launcher.
            assertEquals("2", load.event.getParams().get("page_bs"));
        } finally {
            server.stop();
        }
    }
}
