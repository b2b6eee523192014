package androidx.startup;

import android.content.Context;

/**
 * The host's part for androidx.startup: Robolectric does not create the manifest's InitializationProvider,
 * so this runs the manifest's initializers as the provider would, on a fresh AppInitializer each time.
 */
public final class StartupHost {

    private StartupHost() {
    }

    public static void runInitializers(Context context) {
        AppInitializer.setDelegate(null);
        AppInitializer.getInstance(context).discoverAndInitialize();
    }
}
