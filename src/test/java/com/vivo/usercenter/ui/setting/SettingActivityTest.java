/*
 * Tests the settings page reached from the Mine tab. openSettings clicks the last child of the
 * Mine fragment's title bar and returns the activity that starts. The test flips the auto-update
 * and message switches and checks what they store in MMKV. It then follows the dialog shown when
 * messages are turned on while system notifications are off. Finally it reopens settings to see
 * the stored states shown again. switchOf finds a switch by its row's title, and started scans the
 * queue of started intents for an action.
 */
package com.vivo.usercenter.ui.setting;

import static com.vivo.usercenter.ui.mine.MineFragmentTest.reports;
import static com.vivo.usercenter.ui.mine.MineFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.vivo.frameworksupport.widget.CompatMoveBoolButton;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.mine.MineFragment;
import com.vivo.usercenter.ui.mine.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The Mine tab's title-bar icon: the settings page it opens. */
    public static Activity openSettings(Activity main) throws Exception {
        tap(main, "我的");
        // Every fragment is checked, so the icon is clicked only if a MineFragment is attached;
        // with none, nothing is clicked.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                ViewGroup titleBar = fragment.getView().findViewById(R.id.title_bar);
                // The settings icon is taken to be the title bar's last child.
                titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
            }
        }
        AppHost.settle(main);
        Activity setting = AppHost.startNext(main);
        AppHost.settle(setting);
        return setting;
    }

    private static CompatMoveBoolButton switchOf(Activity activity, String title) {
        // The found view is the row's title text, so its parent is the row that also holds the
        // switch.
        View row = (View) AppHost.find(activity.getWindow().getDecorView(), title).getParent();
        return row.findViewById(R.id.swbtn_state);
    }

    private static boolean started(Activity activity, String action) {
        // Each call pops one started intent, so the loop consumes the queue up to and including
        // the first match; intents skipped here are gone for later checks.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (action.equals(next.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void switchesAreStoredAndShownAgainAndMessagesLeadToTheSystemSetting() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            // System notifications are turned off before the page opens, so the page is expected
            // to show its 去设置 prompt and turning messages back on leads to the system setting.
            shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
            Activity main = MineFragmentTest.startMain(server);
            Activity setting = openSettings(main);
            assertTrue(String.valueOf(setting), setting instanceof SettingActivity);
            // The settings page is expected to be reported once under this event id on opening.
            assertEquals(1, reports("002|002|01|204"));
            assertTrue(AppHost.texts(setting.getWindow().getDecorView()).contains("去设置"));

            switchOf(setting, "自动更新").performClick();
            switchOf(setting, "消息提醒").performClick();
            AppHost.settle(setting);
            // With true as the default, this passes only if false was actually written by the
            // click.
            assertFalse(MMKV.defaultMMKV().decodeBool("mmkvAutoUpgradeSwitch", true));
            assertFalse(MMKV.defaultMMKV().decodeBool("mmkvNotificationSwitch", true));
            // messages on again while the system keeps them off: the dialog leads to the system's setting
            switchOf(setting, "消息提醒").performClick();
            AppHost.settle(setting);
            // Default false here, so true must have been written by the second click on the
            // message switch.
            assertTrue(MMKV.defaultMMKV().decodeBool("mmkvNotificationSwitch", false));
            assertTrue(AppHost.click(setting, "去设置"));
            AppHost.settle(setting);
            assertTrue(started(setting, Settings.ACTION_APP_NOTIFICATION_SETTINGS));

            // The first page is finished so openSettings builds a new one, whose switches must
            // come from the stored values.
            setting.finish();
            Activity again = openSettings(main);
            assertFalse(switchOf(again, "自动更新").isChecked());
            assertTrue(switchOf(again, "消息提醒").isChecked());
        } finally {
            server.stop();
        }
    }
}
