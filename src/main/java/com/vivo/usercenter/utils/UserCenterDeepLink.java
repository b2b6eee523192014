package com.vivo.usercenter.utils;

import com.airbnb.deeplinkdispatch.DeepLinkSpec;

/**
 * @description: DeepLink的定义的注解类
 */

//prefix为DeepLink协议schema
@DeepLinkSpec(prefix = {"usercenter://deeplink.example"})
public @interface UserCenterDeepLink {
  //配置本地的路由
  String[] value();
}
