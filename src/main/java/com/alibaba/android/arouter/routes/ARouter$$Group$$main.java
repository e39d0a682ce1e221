/*
 * Adds one "main" route to the caller's map; the key says mainActivity but the destination class
 * is HomeActivity, so this path resolves to that class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravator.yuncai.mvp.HomeActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/mainActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/main/mainactivity", "main", null, -1, -2147483648));
  }
}
