/*
 * Holds absolute H5 page addresses as complete strings with no base joining. The two member
 * entries differ only by a from query parameter, and the agreement and privacy pages each have two
 * entries told apart by name suffix.
 */
package com.vivo.usercenter.constant;

/**
 * Description : h5 page urls
 *
 */

public class H5UrlConstant {
    //我的会员
    public static final String H5_MEMBERS = "https://account.example/#/member";
    //我的会员
    public static final String H5_MEMBERS_DESKTOP = "https://account.example/#/member?from=desktop";
    //积分商城
    public static final String H5_POINT = "https://points.example/#/index";
    //我的卡券
    public static final String H5_COUPONS = "https://account.example/?jump=new/#/cardlist?level=1";
    //用户协议
    public static final String H5_USER_AGREEMENT_VIVO = "https://pages.example/myapp/wk210528e667d108";
    //用户协议
    public static final String H5_USER_AGREEMENT_IQOO = "https://pages.example/myapp/wk210802d7ae6c1f";
    //隐私协议
    public static final String H5_PRIVACY_STATEMENT_VIVO = "https://pages.example/myapp/wk2105289e9e6503";
    //隐私协议
    public static final String H5_PRIVACY_STATEMENT_IQOO = "https://pages.example/myapp/wk21080282bea8a3";
    /**
     * This address already carries an appCode query parameter inside the constant itself.
     */
    public static final String H5_FAQ = "https://faq.example/faqstatic/index.html?appCode=app-usercenter";
}
