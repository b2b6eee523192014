/*
 * Sends push-service broadcasts to the app and follows each one through. With the notification
 * switch off, an arrived message shows nothing. With it on, exactly one notification appears, and
 * its content intent opens CommonWebActivity on the message's skip_content link. A transmission
 * message with turbo_status 300 then makes WebTurbo close for good. push builds every broadcast,
 * limited to this package and carrying the command extra.
 */
package com.vivo.usercenter.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.sdk.BasePushMessageReceiver;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.help.NotificationHelper;
import com.vivo.usercenter.ui.common.activity.CommonWebActivity;
import com.vivo.usercenter.ui.widget.webview.WebHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverImplTest {

    @Test
    public void pushMessagesAreShownAsTheSwitchSaysOpenTheirLinkAndReachWebTurbo() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity main = WebHost.openMain();
            Context app = RuntimeEnvironment.getApplication();
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            String link = "https://member.example/#/push";

            // With the switch off, the message with msg_id 1 must leave the notification list
            // empty.
            NotificationHelper.setNotificationSwitch(false);
            app.sendBroadcast(push(BasePushMessageReceiver.COMMAND_NOTIFICATION_ARRIVED).putExtra("msg_id", 1L)
                    .putExtra("skip_type", 3).putExtra("skip_content", link));
            // The receiver runs on the main looper, so the looper is idled after each broadcast
            // before anything is checked.
            ShadowLooper.idleMainLooper();
            assertEquals(0, shadowOf(notifications).getAllNotifications().size());

            NotificationHelper.setNotificationSwitch(true);
            app.sendBroadcast(push(BasePushMessageReceiver.COMMAND_NOTIFICATION_ARRIVED).putExtra("msg_id", 2L)
                    .putExtra("title", "Points").putExtra("skip_type", 3).putExtra("skip_content", link));
            ShadowLooper.idleMainLooper();
            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            assertEquals(1, shown.size());

            // Firing the PendingIntent records a started activity, which startNext then builds
            // from the main screen.
            shown.get(0).contentIntent.send();
            AppHost.settle(main);
            Activity page = AppHost.startNext(main);
            assertTrue(page instanceof CommonWebActivity);
            // The page loads skip_content unchanged for a message with skip_type 3.
            assertEquals(link, shadowOf(WebHost.webView(page.getWindow().getDecorView())).getLastLoadedUrl());

            app.sendBroadcast(push(BasePushMessageReceiver.COMMAND_TRANSMISSION)
                    .putExtra("message", "{\"turbo_type\":\"turbo\",\"turbo_status\":300}"));
            ShadowLooper.idleMainLooper();
            assertTrue(WebTurboConfigFastStore.getInstance().isCloseTurboForever());
        } finally {
            server.stop();
        }
    }

    /** A message of the push service to this app. */
    private static Intent push(int command) {
        // setPackage limits delivery to this app's receivers.
        return new Intent(BasePushMessageReceiver.ACTION_RECEIVE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(BasePushMessageReceiver.EXTRA_COMMAND, command);
    }
}
