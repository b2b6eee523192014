/*
 * Adds version 1030 with 1 as the last argument and starts the main page, which offers the update.
 * Cancelling closes the dialog but leaves the app open. The settings page then shows a red dot on
 * the update-check row.
 */
package com.vivo.usercenter.ui.main;

import static com.vivo.usercenter.ui.setting.SettingUpdateCheckTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.mine.MineFragmentTest;
import com.vivo.usercenter.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainUpgradeTest {

    @Test
    public void newerVersionInTheStoreIsOfferedOnTheMainPageAndMarkedInSettings() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            server.addVersion("com.vivo.usercenter", 1030, "1.0.3.0", 1);
            Activity main = MineFragmentTest.startMain(server);
            assertEquals(Arrays.asList("1.0.3.0", "Version 1.0.3.0", "取消", "立即更新").toString(), shownDialog());
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
            AppHost.settle(main);
            // shownDialog returns null once no dialog is showing.
            assertNull(shownDialog());
            // Cancelling here leaves the app open, unlike the dialog in MainForcedUpgradeTest.
            assertFalse(main.isFinishing());

            Activity setting = SettingActivityTest.openSettings(main);
            // The dot is looked up inside the row that holds the 检查更新 text, so another row's dot
            // cannot match.
            View redDot = ((View) AppHost.find(setting.getWindow().getDecorView(), "检查更新").getParent())
                    .findViewById(R.id.func_red_dot);
            assertEquals(View.VISIBLE, redDot.getVisibility());
        } finally {
            server.stop();
        }
    }
}
