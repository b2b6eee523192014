/*
 * Checks that the global config's point.gift.link entry becomes the gift URL. A cached config
 * response is stored under the request's Repository key and updateAllGlobalConfig is run. The
 * first value an observer of getGiftUrl receives must be that entry's value; the entry with key
 * other is ignored.
 */
package com.vivo.usercenter.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.usercenter.App;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.global.GlobalConfigViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {

    /** The config's network request goes to the backend stand-in on loopback, never to the code's host. */
    @BeforeClass
    public static void pointTheAppAtTheBackendStandIn() throws Exception {
        // Runs once before the class's test, so the backend is up before any config request.
        AppHost.startBackend();
    }

    @Test
    public void giftKeyOfTheGlobalConfigSetsTheGiftUrl() {
        // the cached config, which updateAllGlobalConfig delivers before the network's
        Repository.getInstance().setData("app/api/config/listnull", "{\"code\":0,\"data\":["
                + "{\"key\":\"other\",\"value\":\"x\"},{\"key\":\"point.gift.link\",\"value\":\"https://gift.example/\"}]}");
        List<String> giftUrls = new ArrayList<>();
        // observeForever needs no lifecycle owner; every emitted value is appended, so index 0 is
        // the first delivery.
        App.getInstance().getAppScopeViewModel(GlobalConfigViewModel.class).getGiftUrl().observeForever(giftUrls::add);

        Repository.getInstance().updateAllGlobalConfig();
        // Runs the main-looper work the update queued before the observer's list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://gift.example/", giftUrls.get(0));
    }
}
