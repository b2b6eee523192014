// Stand-in for the vivo security SDK's com.vivo.security.VivoSecurityCipher (vendor SDK, not available): the
// SDK's cipher for the app, here SecurityCipher over the same install key.
package com.vivo.security;

import android.content.Context;

public class VivoSecurityCipher extends SecurityCipher {

    public VivoSecurityCipher(Context context) {
        super(context);
    }
}
