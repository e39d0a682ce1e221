/*
 * Adds six "user" routes to a caller-supplied map from path to RouteMeta. Every entry is an
 * activity in group "user", matching the key the root table uses for this class, and all entries
 * share the same last two build arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravator.yuncai.mvp.ui.user.activity.FeedBackActivity;
import com.dravator.yuncai.mvp.ui.user.activity.LoginActivity;
import com.dravator.yuncai.mvp.ui.user.activity.PrivacyAgreementActivity;
import com.dravator.yuncai.mvp.ui.user.activity.SettingActivity;
import com.dravator.yuncai.mvp.ui.user.activity.SettingMessageActivity;
import com.dravator.yuncai.mvp.ui.user.activity.VideoCallActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key writes "feedback" in lower case while the class is FeedBackActivity, so the path
    // cannot be derived from the class name by simple case rules.
    atlas.put("/user/feedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/user/feedbackactivity", "user", null, -1, -2147483648));
    atlas.put("/user/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/loginactivity", "user", null, -1, -2147483648));
    // The key puts the words in the order message, then setting, but the destination is
    // SettingMessageActivity, so a search by class name will not find this path.
    atlas.put("/user/messageSettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingMessageActivity.class, "/user/messagesettingactivity", "user", null, -1, -2147483648));
    atlas.put("/user/privacyAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyAgreementActivity.class, "/user/privacyagreementactivity", "user", null, -1, -2147483648));
    atlas.put("/user/settingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/settingactivity", "user", null, -1, -2147483648));
    atlas.put("/user/videoCallActivity", RouteMeta.build(RouteType.ACTIVITY, VideoCallActivity.class, "/user/videocallactivity", "user", null, -1, -2147483648));
  }
}
