/*
 * Adds one interceptor class to the caller's map under the integer key 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.vivo.usercenter.interceptor.SplashInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Another put with key 8 would replace this class rather than add alongside it.
    interceptors.put(8, SplashInterceptor.class);
  }
}
