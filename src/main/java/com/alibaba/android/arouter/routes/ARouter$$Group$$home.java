/*
 * Adds the single "home" route to a caller-supplied map from path to RouteMeta; its group string
 * equals the "home" key under which the root table lists this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravator.yuncai.mvp.ui.home.activity.CommunicateSubActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/CommunicateSubActivity", RouteMeta.build(RouteType.ACTIVITY, CommunicateSubActivity.class, "/home/communicatesubactivity", "home", null, -1, -2147483648));
  }
}
