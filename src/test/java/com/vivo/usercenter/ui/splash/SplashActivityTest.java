/*
 * Launches the app with no consent stored and checks that the splash shows exactly one privacy
 * statement dialog. Declining it should finish the splash, leave the consent flag unset and start
 * no further activity.
 */
package com.vivo.usercenter.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchAsksForConsentAndCancelClosesTheApp() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity splash = AppHost.launch();
            AppHost.settle(splash);
            assertTrue(splash instanceof SplashActivity);
            // Exactly one dialog is expected, the privacy statement checked next.
            assertEquals(1, AppHost.dialogs(splash).size());
            assertTrue(AppHost.texts(AppHost.dialogs(splash).get(0).getWindow().getDecorView()).contains("隐私声明"));

            assertTrue(AppHost.click(splash, "不同意"));
            AppHost.settle(splash);
            assertTrue(splash.isFinishing());
            // Default false, so this passes both when false is stored and when nothing was
            // written.
            assertFalse(Repository.getInstance().getBoolFromMmkv("have_privacy_permissions", false));
            // No next activity means declining did not go on to the main page.
            assertEquals(null, AppHost.startNext(splash));
        } finally {
            server.stop();
        }
    }
}
