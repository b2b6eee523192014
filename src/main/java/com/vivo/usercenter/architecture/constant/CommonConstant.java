package com.vivo.usercenter.architecture.constant;

public class CommonConstant {
    public static final String PKG_SPACE = "com.vivo.space";
    public static final String PKG_APPSTORE = "com.bbk.appstore";

    /**
     * Intent extra key that BaseActivity copies into AppInfoAppViewModel as the login package.
     */
    public static final String PARAM_FROM_PKG_NAME = "package";
    /**
     * Intent extra key that BaseActivity copies into AppInfoAppViewModel when non-empty.
     */
    public static final String PARAM_FROM_DETAIL = "fromdetail";
}
