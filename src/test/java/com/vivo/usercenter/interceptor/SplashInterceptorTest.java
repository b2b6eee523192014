package com.vivo.usercenter.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.usercenter.App;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.ui.common.activity.CommonWebActivity;
import com.vivo.usercenter.ui.faq.FAQWebActivity;
import com.vivo.usercenter.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashInterceptorTest {

    /** The activity ARouter starts: its interceptors run on ARouter's pool, the start comes on the main looper. */
    private static Activity open(String path) throws Exception {
        ARouter.getInstance().build(path).withString("url", "https://my.usercenter.example/#/member").navigation();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                AppHost.settle(activity);
                return activity;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * ARouter opens the postcard it was asked for: a postcard an interceptor hands to onContinue only goes to
     * the next interceptor (there is none). So the SplashInterceptor's splash postcard opens nothing, and the
     * first navigation opens its own screen and marks the app activated.
     */
    @Test
    public void navigationsPassTheSplashInterceptorAndOpenTheirScreens() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Repository.getInstance().setData("have_privacy_permissions", true);
            UserInfoGlobalViewModel global = App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class);
            assertFalse(global.isAppActivated());

            Class<?>[] screens = {SettingActivity.class, FAQWebActivity.class, CommonWebActivity.class};
            String[] paths = {"/usercenter/setting", "/usercenter/faq", "/common/webActivity"};
            for (int i = 0; i < paths.length; i++) {
                Activity screen = open(paths[i]);
                assertTrue(global.isAppActivated());
                assertEquals(screens[i], screen.getClass());
                assertFalse(screen.isFinishing());
            }
        } finally {
            server.stop();
        }
    }
}
