/*
 * Registers a single activity route in the "common" group by adding its metadata to the caller's
 * map, declaring title and url as its two parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.vivo.usercenter.ui.common.activity.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map is an anonymous HashMap subclass filled by an instance initializer, and
    // the last argument equals Integer.MIN_VALUE.
    atlas.put("/common/webActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/common/webactivity", "common", new HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
