/*
 * Fills a caller-supplied map with the five "material" routes. Each is an activity RouteMeta whose
 * group string is "material", the same key the root table uses for this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravator.yuncai.mvp.ui.material.activity.AddRemarkActivity;
import com.dravator.yuncai.mvp.ui.material.activity.ImageInfoActivity;
import com.dravator.yuncai.mvp.ui.material.activity.ImageTapActivity;
import com.dravator.yuncai.mvp.ui.material.activity.MaterialLibActivity;
import com.dravator.yuncai.mvp.ui.material.activity.VideoInfoActivity;

import java.util.Map;

public class ARouter$$Group$$material implements IRouteGroup {
  /**
   * loadInto only adds entries and never clears the map, so an atlas that already holds other
   * groups keeps them; Map.put replaces any entry that has the same key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only this key has an upper-case letter right after the group prefix; the others start
    // lower-case, so callers must match each key's case exactly.
    atlas.put("/material/MaterialLibActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialLibActivity.class, "/material/materiallibactivity", "material", null, -1, -2147483648));
    atlas.put("/material/addRemarkActivity", RouteMeta.build(RouteType.ACTIVITY, AddRemarkActivity.class, "/material/addremarkactivity", "material", null, -1, -2147483648));
    atlas.put("/material/imageInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ImageInfoActivity.class, "/material/imageinfoactivity", "material", null, -1, -2147483648));
    atlas.put("/material/imageTapActivity", RouteMeta.build(RouteType.ACTIVITY, ImageTapActivity.class, "/material/imagetapactivity", "material", null, -1, -2147483648));
    atlas.put("/material/videoInfoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoInfoActivity.class, "/material/videoinfoactivity", "material", null, -1, -2147483648));
  }
}
