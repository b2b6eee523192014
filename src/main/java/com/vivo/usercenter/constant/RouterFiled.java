/*
 * Holds two routing key names, title and url.
 */
package com.vivo.usercenter.constant;

public class RouterFiled {
    public static final String TITLE = "title";

    public static final String URL = "url";
}
