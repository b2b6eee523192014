/*
 * Holds the route path strings used to address screens. The private prefixes match the first
 * segment of each path, but every public value is written out in full, so a changed prefix does
 * not change any path.
 */
package com.vivo.usercenter.utils;

public class RouterAddress {
    private static final String COMMON = "/common";
    public static final String COMMON_WEB_ACTIVITY = "/common/webActivity";
    public static final String COMMON_WEB_FRAGMENT = "/common/webFragment";
    public static final String FAQ = "/usercenter/faq";
    public static final String MAIN = "/usercenter/main";
    public static final String SETTING = "/usercenter/setting";
    public static final String SPLASH = "/usercenter/splash";
    private static final String USERCENTER = "/usercenter";
}
