package com.vivo.usercenter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.vivo.usercenter.ui.common.activity.UserCenterSchemeActivity;
import com.vivo.usercenter.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterDeepLinkModuleRegistryTest {

    @Test
    public void schemeLinkReachesMainActivityWithItsData() {
        Uri link = Uri.parse("usercenter://deeplink.example/home?anchor=F4&package=com.bbk.account");
        UserCenterSchemeActivity scheme = Robolectric.buildActivity(UserCenterSchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).create().get();

        Intent started = shadowOf(scheme).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("F4", started.getData().getQueryParameter("anchor"));
        assertEquals("com.bbk.account", started.getData().getQueryParameter("package"));
        assertTrue(scheme.isFinishing());
    }
}
