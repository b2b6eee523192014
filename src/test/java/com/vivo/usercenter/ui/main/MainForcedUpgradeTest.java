/*
 * Adds a newer version with 3 as the last argument, starts the main page and taps the update
 * dialog's cancel button. After 200 ms of main-looper time, the main page is finishing.
 */
package com.vivo.usercenter.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.mine.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainForcedUpgradeTest {

    @Test
    public void cancellingAForcedUpdateClosesTheApp() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            server.addVersion("com.vivo.usercenter", 1030, "1.0.3.0", 3);
            Activity main = MineFragmentTest.startMain(server);
            assertFalse(main.isFinishing());
            // android.R.id.button2 is the platform AlertDialog's negative button, here the cancel
            // of the update offer.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
            // ActivityStack.exit() after 200 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Exactly 200 ms is advanced, so the delayed exit has run just by this point.
            assertTrue(main.isFinishing());
        } finally {
            server.stop();
        }
    }
}
