/*
 * Adds the two "message" routes to the caller's map, one per activity, both in the "message" group
 * that the root table maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravator.yuncai.mvp.ui.message.activity.MessagePublicActivity;
import com.dravator.yuncai.mvp.ui.message.activity.MessageWorkActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its mixed case while the path stored inside the RouteMeta is lower-cased,
    // e.g. "/message/MessagePublicActivity" versus "/message/messagepublicactivity".
    atlas.put("/message/MessagePublicActivity", RouteMeta.build(RouteType.ACTIVITY, MessagePublicActivity.class, "/message/messagepublicactivity", "message", null, -1, -2147483648));
    atlas.put("/message/MessageWorkActivity", RouteMeta.build(RouteType.ACTIVITY, MessageWorkActivity.class, "/message/messageworkactivity", "message", null, -1, -2147483648));
  }
}
