/*
 * Starts the backend and stops it at once, so the app starts with an address that does not answer.
 * It passes from splash to main and checks that the network-error view shows and that no Points
 * floor is listed. It then starts the server again and taps retry. After that the error view is
 * hidden and the floors show Points.
 */
package com.vivo.usercenter.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vivo.usercenter.AppHost;
import com.vivo.usercenter.R;
import com.vivo.usercenter.backend.BackendServer;
import com.vivo.usercenter.repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fresh process: the home has no cached floors, so a down backend shows the network-error page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentNetErrorTest {

    @Test
    public void backendDownShowsTheNetErrorPageAndRetryLoadsTheFloors() throws Exception {
        BackendServer server = AppHost.startBackend();
        // The server is created so the app has its address, then stopped so every request fails.
        server.stop();
        try {
            Repository.getInstance().setData("have_privacy_permissions", true);
            Activity splash = AppHost.launch();
            AppHost.settle(splash);
            Activity main = AppHost.startNext(splash);
            AppHost.settle(main);
            View error = main.findViewById(R.id.net_error_container);
            View floors = main.findViewById(R.id.recycler_view_home);
            assertTrue(error.isShown());
            assertFalse(AppHost.texts(floors).contains("Points"));

            // Brought back before the retry, so the reload that the tap triggers can succeed.
            server.start();
            assertTrue(AppHost.click(main, main.getString(R.string.net_error_retry)));
            AppHost.settle(main);
            assertFalse(error.isShown());
            assertTrue(AppHost.texts(floors).contains("Points"));
        } finally {
            server.stop();
        }
    }
}
