package com.vivo.usercenter;

import android.app.Activity;

import com.vivo.usercenter.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: `mvn -B test -Dtest=StartApp`. Starts the backend stand-in on a loopback port, points the app at
 * it, starts the real Application (with the manifest's initializers, see TestApp), launches the manifest's
 * launcher activity, runs the main looper and prints what the screen shows. On the first launch that is the
 * privacy dialog: the person at the screen taps "同意" (agree), and the start follows the activities the app
 * opens, on a phone-sized screen. The host answers a permission request as Android 13+ does for
 * READ_EXTERNAL_STORAGE: denied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity activity = AppHost.launch();
            for (int i = 0; activity != null && i < 5; i++) {
                AppHost.settle(activity);
                AppHost.print(activity);
                if (AppHost.click(activity, "同意")) {
                    System.out.println("-- tap 同意");
                    AppHost.settle(activity);
                }
                activity = AppHost.startNext(activity);
            }
        } finally {
            server.stop();
        }
    }

}
