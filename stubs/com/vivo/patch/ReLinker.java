// Stand-in for com.vivo.patch.ReLinker (vendor SDK, not available), the loader of the native
// library behind PatchUtils. The PatchUtils stand-in is plain Java, so there is no library to load.
package com.vivo.patch;

import android.content.Context;

public final class ReLinker {

    private ReLinker() {
    }

    public static void loadLibrary(Context context, String library) {
        // nothing to load: PatchUtils needs no native library here
    }
}
