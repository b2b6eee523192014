/*
 * Integer result codes; success is zero and failure minus one.
 */
package com.vivo.usercenter.constant;

public class ResponseCode {
    public static final int SUCCESS = 0;
    public static final int TOKEN_INVALIDATE = 20002;
    public static final int FAILED = -1;
}
