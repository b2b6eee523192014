/*
 * Exercises the app's base-activity rules against one backend started for the whole class. A
 * revoked account token makes the app ask for the password and then either reload the user's data
 * or end the process. The calling package passed to the splash screen is kept as the login
 * package. An overseas account gets a blocking dialog that either exits or switches to a local
 * account. overseasStart gives the two overseas tests the same signed-in, consented start.
 */
package com.vivo.usercenter.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.bbk.account.base.AccountServer;
import com.bbk.account.base.BBKAccountManager;
import com.vivo.analytics.ReportRecorder;
import com.vivo.usercenter.App;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.architecture.constant.CommonConstant;
import com.vivo.usercenter.architecture.model.global.AppInfoAppViewModel;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.ui.home.HomeFloorActionsTest;
import com.vivo.usercenter.ui.main.MainActivity;
import com.vivo.usercenter.ui.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonBaseActivityTest {

    /**
     * Shared by every test of the class; set in startBackend and stopped in stopBackend.
     */
    private static BackendServer sServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        sServer = AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        sServer.stop();
    }

    @Test
    public void tokenInvalidAnswerAsksForThePasswordAndReloads() throws Exception {
        MainActivity main = HomeFloorActionsTest.startMain(sServer).get();
        BBKAccountManager account = BBKAccountManager.getInstance();
        List<String> results = new ArrayList<>();
        // Each password-verify result is appended here, so one entry means the app asked exactly
        // once.
        account.registeOnPasswordInfoVerifyListener(results::add);
        // Revoking the openid makes the next request get a token-invalid answer.
        AccountServer.revoke(account.getOpenid());

        AppHost.click(main, "我的");
        AppHost.settle(main);

        assertEquals(1, results.size());
        // After the reload the account name is shown again.
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("tester"));
    }

    @Test
    public void tokenInvalidAndWrongPasswordEndsTheApp() throws Exception {
        MainActivity main = HomeFloorActionsTest.startMain(sServer).get();
        BBKAccountManager account = BBKAccountManager.getInstance();
        // The next password check answers false, which drives the path that ends the app.
        account.answerPasswordCheck(false);
        AccountServer.revoke(account.getOpenid());
        SecurityManager previous = System.getSecurityManager();
        // the app ends its process with System.exit(0): stop it at the exit, so the test can look
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            AppHost.click(main, "我的");
            AppHost.settle(main);
            // Reached only if the click did not lead to an exit call.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous security manager and a true password answer so later tests in
            // the same JVM run as usual.
            System.setSecurityManager(previous);
            account.answerPasswordCheck(true);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void theAppThatOpensTheUserCenterIsKeptAsTheLoginPackage() throws Exception {
        Repository.getInstance().setData("have_privacy_permissions", true);
        // PARAM_FROM_PKG_NAME carries the calling app's package into the splash screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .putExtra(CommonConstant.PARAM_FROM_PKG_NAME, "com.bbk.account")).setup().get();
        AppHost.settle(splash);

        assertEquals("com.bbk.account", App.getInstance().getAppScopeViewModel(AppInfoAppViewModel.class).getLoginPkgName());
    }

    /** The app started with consent given and an overseas account signed in. */
    private static SplashActivity overseasStart() throws InterruptedException {
        // Region HK marks the signed-in account as overseas for the app.
        BBKAccountManager.getInstance().signIn("tester", "HK");
        Repository.getInstance().setData("have_privacy_permissions", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        AppHost.settle(splash);
        return splash;
    }

    @Test
    public void overseasAccountGetsTheBlockingDialogAndExits() throws Exception {
        SplashActivity splash = overseasStart();

        assertTrue(AppHost.texts(AppHost.dialogs(splash).get(0).getWindow().getDecorView()).contains("暂不支持该账号"));
        // The dialog's event must be the last one recorded.
        assertEquals("001|010|02|204", ReportRecorder.getRecords().get(ReportRecorder.getRecords().size() - 1).event.getEventId());
        assertTrue(AppHost.click(splash, "退出"));
        AppHost.settle(splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void overseasAccountSwitchesToALocalOne() throws Exception {
        SplashActivity splash = overseasStart();

        assertTrue(AppHost.click(splash, "切换账号"));
        AppHost.settle(splash);

        // After the switch the region is CN and the login-state LiveData holds TRUE.
        assertEquals("CN", BBKAccountManager.getInstance().getAccountRegionCode());
        assertEquals(Boolean.TRUE,
                App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class).getAccountLoginState().getValue());
    }
}
