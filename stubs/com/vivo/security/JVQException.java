// Stand-in for the vivo security SDK's com.vivo.security.JVQException (vendor SDK, not available): a security
// operation's failure with its error code.
package com.vivo.security;

public class JVQException extends Exception {

    public static final int ERROR_NO_CONTEXT = 1;
    public static final int ERROR_CRYPTO = 2;

    private final int mErrorCode;

    public JVQException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public JVQException(Throwable cause, int errorCode) {
        super(cause);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
