/*
 * Maps each of the six group names to its group class, so a caller can pick the class by a path's
 * first segment and then create it to fill routes with that group's entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Class objects are stored rather than instances, so no group's loadInto runs until a caller
    // instantiates that class.
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("material", ARouter$$Group$$material.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("work", ARouter$$Group$$work.class);
  }
}
