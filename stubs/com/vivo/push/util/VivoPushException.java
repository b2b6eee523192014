// Stand-in for the vivo push SDK's com.vivo.push.util.VivoPushException (vendor SDK, not available): thrown when
// the push client cannot be set up.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
