/*
 * Registers all twenty-three "work" routes into a caller-supplied map from path to RouteMeta. Each
 * entry pairs a key spelled like its activity class name with a RouteMeta that holds type
 * ACTIVITY, the same class, a lower-cased copy of the key as its path, and the group "work". The
 * group string equals the key under which the root table lists this class, so a lookup that starts
 * from the first path segment reaches this loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravator.yuncai.mvp.ui.work.activity.ApplyTopicActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveNewsActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveTopicActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ColumnListActivity;
import com.dravator.yuncai.mvp.ui.work.activity.LocationChoiceActivity;
import com.dravator.yuncai.mvp.ui.work.activity.MaterialDeleteActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsEditActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsPostBackActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsPropertyActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsTemplateListActivity;
import com.dravator.yuncai.mvp.ui.work.activity.PrincipalActivity;
import com.dravator.yuncai.mvp.ui.work.activity.RelevanceClueActivity;
import com.dravator.yuncai.mvp.ui.work.activity.RelevanceTaskActivity;
import com.dravator.yuncai.mvp.ui.work.activity.RelevanceTopicActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCloseActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCreateActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskDetailActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TopicActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TopicCloseActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TopicDetailActivity;

import java.util.Map;

/**
 * Implements the group contract with no fields, so every call to loadInto writes the same entries
 * and instances hold no state.
 */
public class ARouter$$Group$$work implements IRouteGroup {
  /**
   * Mutates the passed map in place and returns nothing; a null atlas fails on the first put,
   * before any entry is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys here are upper-camel after "/work/", e.g. "/work/ApplyTopicActivity", unlike most keys
    // in the user and material groups; the stored path "/work/applytopicactivity" is the same text
    // lower-cased.
    atlas.put("/work/ApplyTopicActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyTopicActivity.class, "/work/applytopicactivity", "work", null, -1, -2147483648));
    // ApproveActivity, ApproveNewsActivity and ApproveTopicActivity are three distinct keys, so no
    // put here overwrites another.
    atlas.put("/work/ApproveActivity", RouteMeta.build(RouteType.ACTIVITY, ApproveActivity.class, "/work/approveactivity", "work", null, -1, -2147483648));
    atlas.put("/work/ApproveNewsActivity", RouteMeta.build(RouteType.ACTIVITY, ApproveNewsActivity.class, "/work/approvenewsactivity", "work", null, -1, -2147483648));
    atlas.put("/work/ApproveTopicActivity", RouteMeta.build(RouteType.ACTIVITY, ApproveTopicActivity.class, "/work/approvetopicactivity", "work", null, -1, -2147483648));
    atlas.put("/work/ColumnListActivity", RouteMeta.build(RouteType.ACTIVITY, ColumnListActivity.class, "/work/columnlistactivity", "work", null, -1, -2147483648));
    atlas.put("/work/LocationChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, LocationChoiceActivity.class, "/work/locationchoiceactivity", "work", null, -1, -2147483648));
    // MaterialDeleteActivity sits in the work group, not material, so its path starts with
    // "/work/" and it is loaded with this group.
    atlas.put("/work/MaterialDeleteActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialDeleteActivity.class, "/work/materialdeleteactivity", "work", null, -1, -2147483648));
    // The News entries run from here to NewsTemplateListActivity in alphabetical order, as do all
    // keys in this method; order does not change the resulting map content, since every key is
    // distinct.
    atlas.put("/work/NewsActivity", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/work/newsactivity", "work", null, -1, -2147483648));
    atlas.put("/work/NewsEditActivity", RouteMeta.build(RouteType.ACTIVITY, NewsEditActivity.class, "/work/newseditactivity", "work", null, -1, -2147483648));
    atlas.put("/work/NewsPostBackActivity", RouteMeta.build(RouteType.ACTIVITY, NewsPostBackActivity.class, "/work/newspostbackactivity", "work", null, -1, -2147483648));
    atlas.put("/work/NewsPropertyActivity", RouteMeta.build(RouteType.ACTIVITY, NewsPropertyActivity.class, "/work/newspropertyactivity", "work", null, -1, -2147483648));
    atlas.put("/work/NewsTemplateListActivity", RouteMeta.build(RouteType.ACTIVITY, NewsTemplateListActivity.class, "/work/newstemplatelistactivity", "work", null, -1, -2147483648));
    atlas.put("/work/PrincipalActivity", RouteMeta.build(RouteType.ACTIVITY, PrincipalActivity.class, "/work/principalactivity", "work", null, -1, -2147483648));
    // The three Relevance keys differ only in their middle word, so a typo there can select a
    // different screen instead of finding nothing.
    atlas.put("/work/RelevanceClueActivity", RouteMeta.build(RouteType.ACTIVITY, RelevanceClueActivity.class, "/work/relevanceclueactivity", "work", null, -1, -2147483648));
    atlas.put("/work/RelevanceTaskActivity", RouteMeta.build(RouteType.ACTIVITY, RelevanceTaskActivity.class, "/work/relevancetaskactivity", "work", null, -1, -2147483648));
    atlas.put("/work/RelevanceTopicActivity", RouteMeta.build(RouteType.ACTIVITY, RelevanceTopicActivity.class, "/work/relevancetopicactivity", "work", null, -1, -2147483648));
    // Four Task keys follow, each mapped to its own class; the stored path joins the words without
    // separators, as in "/work/taskcreateactivity".
    atlas.put("/work/TaskActivity", RouteMeta.build(RouteType.ACTIVITY, TaskActivity.class, "/work/taskactivity", "work", null, -1, -2147483648));
    atlas.put("/work/TaskCloseActivity", RouteMeta.build(RouteType.ACTIVITY, TaskCloseActivity.class, "/work/taskcloseactivity", "work", null, -1, -2147483648));
    atlas.put("/work/TaskCreateActivity", RouteMeta.build(RouteType.ACTIVITY, TaskCreateActivity.class, "/work/taskcreateactivity", "work", null, -1, -2147483648));
    atlas.put("/work/TaskDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TaskDetailActivity.class, "/work/taskdetailactivity", "work", null, -1, -2147483648));
    atlas.put("/work/TopicActivity", RouteMeta.build(RouteType.ACTIVITY, TopicActivity.class, "/work/topicactivity", "work", null, -1, -2147483648));
    atlas.put("/work/TopicCloseActivity", RouteMeta.build(RouteType.ACTIVITY, TopicCloseActivity.class, "/work/topiccloseactivity", "work", null, -1, -2147483648));
    // Last entry; a new route here needs the same trailing arguments, and its key's first segment,
    // group string and root key must all stay "work", as in every entry above.
    atlas.put("/work/TopicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/work/topicdetailactivity", "work", null, -1, -2147483648));
  }
}
