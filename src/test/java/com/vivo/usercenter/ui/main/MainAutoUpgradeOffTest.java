/*
 * Stores the automatic-upgrade switch as off in MMKV and adds a newer version of the app on the
 * backend. It then starts the main page and checks that an update dialog is offered, with the
 * version, its label, and cancel and update buttons.
 */
package com.vivo.usercenter.ui.main;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.mine.MineFragmentTest;
import com.vivo.usercenter.ui.setting.SettingUpdateCheckTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainAutoUpgradeOffTest {

    @Test
    public void withAutoUpgradeOffAnAutomaticUpdateIsOfferedInstead() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            MMKV.defaultMMKV().encode("mmkvAutoUpgradeSwitch", false);
            server.addVersion("com.vivo.usercenter", 1030, "1.0.3.0", 9);
            MineFragmentTest.startMain(server);
            // shownDialog reports the dialog's texts as one string, so the expected list is
            // compared through toString.
            assertEquals(Arrays.asList("1.0.3.0", "Version 1.0.3.0", "取消", "立即更新").toString(),
                    SettingUpdateCheckTest.shownDialog());
        } finally {
            server.stop();
        }
    }
}
