package com.vivo.usercenter;

import androidx.startup.StartupHost;

/**
 * The app as the host starts it: on a phone androidx.startup's InitializationProvider runs the manifest's
 * initializers before Application.onCreate; Robolectric creates no provider, so this does it first.
 * Robolectric uses this class (Test + the manifest's application name) for every test and the start.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        StartupHost.runInitializers(this);
        super.onCreate();
    }
}
