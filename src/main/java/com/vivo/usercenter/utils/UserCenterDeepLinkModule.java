package com.vivo.usercenter.utils;

/**
 * @description:  DeepLink模块类
 */
public class UserCenterDeepLinkModule {

}
