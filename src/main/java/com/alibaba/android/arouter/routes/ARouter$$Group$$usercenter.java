/*
 * Registers four activity routes of the "usercenter" group into the caller's map, each keyed by
 * the same string as its path, with no parameters declared. The map must already exist, and an
 * entry already stored under one of these keys is replaced, since Map.put overwrites.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.vivo.usercenter.ui.faq.FAQWebActivity;
import com.vivo.usercenter.ui.main.MainActivity;
import com.vivo.usercenter.ui.setting.SettingActivity;
import com.vivo.usercenter.ui.splash.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$usercenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes null for the parameter map and the same -1 and Integer.MIN_VALUE values,
    // so only the path and activity class differ.
    atlas.put("/usercenter/faq", RouteMeta.build(RouteType.ACTIVITY, FAQWebActivity.class, "/usercenter/faq", "usercenter", null, -1, -2147483648));
    atlas.put("/usercenter/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/usercenter/main", "usercenter", null, -1, -2147483648));
    atlas.put("/usercenter/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/usercenter/setting", "usercenter", null, -1, -2147483648));
    atlas.put("/usercenter/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/usercenter/splash", "usercenter", null, -1, -2147483648));
  }
}
