/*
 * Checks the settings page's update check against the backend's version store. With only the
 * installed version listed, it expects no dialog, an up-to-date toast and a hidden red dot on the
 * row. After a newer version is added, it expects the update dialog showing that version with
 * cancel and update buttons.
 */
package com.vivo.usercenter.ui.setting;

import static com.vivo.usercenter.ui.mine.MineFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.mine.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingUpdateCheckTest {

    /** The texts of the dialog in front, or null when none is showing. */
    public static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed is still returned by getLatestDialog, so
        // isShowing is what separates a dialog on screen from the finished loading one.
        return dialog != null && dialog.isShowing() ? AppHost.texts(dialog.getWindow().getDecorView()).toString() : null;
    }

    @Test
    public void checkOffersTheUpdateOnlyWhenTheStoreHasANewerVersion() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity setting = SettingActivityTest.openSettings(MineFragmentTest.startMain(server));
            // the store holds this version only: the loading dialog comes and goes, "up to date", nothing offered
            tap(setting, "检查更新");
            assertNull(shownDialog());
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
            // The red dot is looked up in the same row as the check-update title.
            View redDot = ((View) AppHost.find(setting.getWindow().getDecorView(), "检查更新").getParent())
                    .findViewById(R.id.func_red_dot);
            assertEquals(View.GONE, redDot.getVisibility());

            // 1030 is above 1020, the version code the app itself reports through the page bridge
            // in WebViewWrapperTest, so the next check has a newer version to offer.
            server.addVersion("com.vivo.usercenter", 1030, "1.0.3.0", 1);
            tap(setting, "检查更新");
            // Compared as a List's string form, so every text and its order must match.
            assertEquals(Arrays.asList("1.0.3.0", "Version 1.0.3.0", "取消", "立即更新").toString(), shownDialog());
        } finally {
            server.stop();
        }
    }
}
