package com.vivo.usercenter.ui.mine;

import static com.vivo.usercenter.ui.mine.MineFragmentTest.reports;
import static com.vivo.usercenter.ui.mine.MineFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.ui.common.activity.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineHeaderActionTest {

    @Test
    public void cardEntryOpensTheCardListWebPage() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity main = MineFragmentTest.startMain(server);
            tap(main, "我的");
            tap(main, "会员卡");
            Activity web = AppHost.startNext(main);
            assertTrue(String.valueOf(web), web instanceof CommonWebActivity);
            assertEquals("https://my.usercenter.example/?jump=new/#/cardlist?level=1",
                    web.getIntent().getStringExtra("url"));
            assertEquals(1, reports("002|003|01|204"));
        } finally {
            server.stop();
        }
    }
}
