// Stand-in for the vivo security SDK's com.vivo.security.SecurityInit (vendor SDK, not available): sets up this
// install's key so the ciphers and Wave can work.
package com.vivo.security;

import android.content.Context;

public final class SecurityInit {

    private SecurityInit() {
    }

    public static boolean initialize(Context context) throws JVQException {
        SecurityCipher.getKey(context);
        return true;
    }
}
