/*
 * Drives the Mine tab on a tall screen with the backend running and checks where three entries
 * lead. The member card entry should open a CommonWebActivity at the card-list address. The
 * security center entry should send an intent to the com.bbk.account package with a bbkaccount
 * link. Help and feedback should open FAQWebActivity. After each group of taps the test counts the
 * reported events.
 */
package com.vivo.usercenter.ui.mine;

import static com.vivo.usercenter.ui.mine.MineFragmentTest.reports;
import static com.vivo.usercenter.ui.mine.MineFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.common.activity.CommonWebActivity;
import com.vivo.usercenter.ui.faq.FAQWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The header's entries (J27) and the function list (J28) open their targets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MineItemsTest {

    @Test
    public void headerAndListItemsOpenTheirTargets() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            // The same backend is passed in, so the main page talks to the server this test stops
            // at the end.
            Activity main = MineFragmentTest.startMain(server);
            tap(main, "我的");
            tap(main, "会员卡");
            Activity web = AppHost.startNext(main);
            assertTrue(String.valueOf(web), web instanceof CommonWebActivity);
            assertEquals("https://my.usercenter.example/?jump=new/#/cardlist?level=1",
                    web.getIntent().getStringExtra("url"));
            // The event with this id is expected exactly once, for the single member card tap.
            assertEquals(1, reports("002|003|01|204"));

            tap(main, "安全中心");
            // The security center's intent names another package, so it is read straight from the
            // application's queue of started activities instead of being followed into an activity
            // of this app.
            Intent security = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.bbk.account", security.getPackage());
            assertTrue(security.getDataString(), security.getDataString().startsWith("bbkaccount://"));
            tap(main, "帮助与反馈");
            assertTrue(AppHost.startNext(main) instanceof FAQWebActivity);
            // Expected twice under the list's event id, matching the two list taps, security
            // center and help and feedback.
            assertEquals(2, reports("002|004|01|204"));
        } finally {
            // Stopped in finally, so the server goes down whether or not an assertion above fails.
            server.stop();
        }
    }
}
