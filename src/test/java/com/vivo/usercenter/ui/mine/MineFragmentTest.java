package com.vivo.usercenter.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.bbk.account.base.BBKAccountManager;
import com.vivo.analytics.ReportRecorder;
import com.vivo.usercenter.App;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The Mine tab, reached from the launcher with consent stored and an account signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MineFragmentTest {

    /**
     * From the launcher to the main page, consent given and an account signed in; the
     * phone has the account app (6310, the version that shows the decoration news).
     */
    public static Activity startMain(BackendServer server) throws Exception {
        PackageInfo account = new PackageInfo();
        account.packageName = "com.bbk.account";
        account.versionCode = 6310;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(account);
        Repository.getInstance().setData("have_privacy_permissions", true);
        BBKAccountManager am = BBKAccountManager.getInstance();
        am.signIn("tester", "CN");
        return AppHost.openMain();
    }

    /** Taps the text and lets the app answer. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        AppHost.click(activity, text);
        AppHost.settle(activity);
    }

    public static int reports(String eventId) {
        int n = 0;
        for (ReportRecorder.Record record : ReportRecorder.getRecords()) {
            n += record.event.getEventId().equals(eventId) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void mineTabShowsTheUserAndReportsItsLoadOnlyOnceShown() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity main = startMain(server);
            assertEquals(0, reports("002|001|55|204"));
            tap(main, "我的");

            List<String> texts = AppHost.texts(main.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("tester", "Hello", "会员卡", "积分",
                    "装扮", "红包", "安全中心", "设备管理", "实名信息", "帮助与反馈")));
            // the decoration news: its time is kept for the account and the dress entry shows the red dot
            assertEquals(1700000000000L,
                    Repository.getInstance().getLongFromAccountMmkv("decorate_has_new_latest_time", 0L));
            ViewGroup dress = main.findViewById(R.id.container_user_fun_dress);
            assertEquals(View.VISIBLE, dress.getChildAt(dress.getChildCount() - 1).getVisibility());
            assertEquals(1, reports("002|001|55|204"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void editingTheSignatureWithoutUserInfoOpensTheEditPage() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity main = startMain(server);
            tap(main, "我的");
            // the user info answer has not come yet, or came without data: nothing is held
            App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class).getUserInfoData().setValue(null);

            assertTrue(main.findViewById(R.id.tv_edit_user_info).performClick());
            Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.bbk.account", edit.getPackage());
        } finally {
            server.stop();
        }
    }
}
