/*
 * Robolectric tests that drive the topic and approval screens against a shared stub server and
 * check what lists, tab titles, bottom bars and logs show against the server's own data. The
 * server and its topic data are fetched once per class, and expected values are read from them
 * live, so each check follows whatever state earlier taps left on the server. The helpers reduce
 * list rows to ids by reflection, poll until a list's ids equal a server query, and rebuild tab
 * titles from the server's counts. A screen opened through nextScreen and launch has to be handed
 * back with returnResult before the list that opened it is checked again.
 */
package com.dravator.yuncai.mvp.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.stubserver.StubData;
import com.dravator.stubserver.StubServer;
import com.dravator.stubserver.TopicData;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.work.TaskHistoryListData;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;
import com.dravator.yuncai.mvp.ui.material.activity.ImageInfoActivity;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveTopicActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TopicDetailActivity;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsInTopicFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskInTopicFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static com.dravator.stubserver.TopicData.ALL;
import static com.dravator.stubserver.TopicData.MINE;
import static com.dravator.yuncai.AppTestSupport.click;
import static com.dravator.yuncai.AppTestSupport.clickText;
import static com.dravator.yuncai.AppTestSupport.fragment;
import static com.dravator.yuncai.AppTestSupport.launch;
import static com.dravator.yuncai.AppTestSupport.list;
import static com.dravator.yuncai.AppTestSupport.nextScreen;
import static com.dravator.yuncai.AppTestSupport.openHome;
import static com.dravator.yuncai.AppTestSupport.openWork;
import static com.dravator.yuncai.AppTestSupport.page;
import static com.dravator.yuncai.AppTestSupport.returnResult;
import static com.dravator.yuncai.AppTestSupport.row;
import static com.dravator.yuncai.AppTestSupport.rows;
import static com.dravator.yuncai.AppTestSupport.text;
import static com.dravator.yuncai.AppTestSupport.titleButton;
import static com.dravator.yuncai.AppTestSupport.type;
import static com.dravator.yuncai.AppTestSupport.visibleTexts;
import static com.dravator.yuncai.AppTestSupport.waitFor;
import static com.dravator.yuncai.AppTestSupport.waitForPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the topics and their approvals: browsing, claiming, applying, the detail, acting on a
 * topic as its state allows, a task in a topic, archiving, browsing and giving approvals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class TopicScreensTest {
    /**
     * The user id the default session's lists are compared against; the apply test expects a new
     * topic's CreateUser to read "101", so it matches the user openHome signs in.
     */
    private static final long ME = 101;
    /**
     * Static so the class-level setup can fill it; the tests only read the server through queries
     * and never reassign it.
     */
    private static StubServer server;
    private static TopicData topics;

    @BeforeClass
    public static void startServer() {
        // topics is taken once here, and every later call on it reads the server's current state
        // rather than a snapshot.
        server = AppTestSupport.server();
        topics = server.data().topics();
    }

    @After
    public void closeScreens() {
        // Runs after each test so the next one starts without screens left open.
        AppTestSupport.closeScreens();
    }

    // region helpers

    /** The ids of the rows of a list page. */
    private static List<Long> ids(View list) {
        List<Long> ids = new ArrayList<>();
        for (Object row : rows(list)) {
            try {
                // Each row object needs a public getId returning a Number; longValue makes Integer
                // and Long ids compare equal to the server's JSON ids.
                ids.add(((Number) row.getClass().getMethod("getId").invoke(row)).longValue());
            } catch (ReflectiveOperationException e) {
                // Reflection failures become an AssertionError so the helper can be used inside
                // waitFor lambdas without a checked exception.
                throw new AssertionError(e);
            }
        }
        return ids;
    }

    private static List<Long> ids(List<JsonObject> items) {
        List<Long> ids = new ArrayList<>();
        // Keeps the server's order, so comparing the two id lists checks order as well as
        // membership.
        items.forEach(item -> ids.add(item.get("Id").getAsLong()));
        return ids;
    }

    /** Waits until the list shows what the server gives. */
    private static void shows(View list, Supplier<List<JsonObject>> items) {
        // The supplier is called on every poll, so a server change made by a tap is picked up; the
        // list must match in order and length, not just contain the ids.
        waitFor(() -> ids(list).equals(ids(items.get())));
    }

    /** The topic page of my (1) or all (2) topics in a state. */
    private static View topicPage(Activity screen, int isMine, int states) {
        return page(screen, "KEY_TOPIC_TYPE", isMine, "KEY_TOPIC_STATE", states);
    }

    /** The list of everybody's topics waiting to be claimed (its only argument is "states"). */
    private static View waitingPage(Activity screen) {
        return page(screen, "states", TopicData.WAIT_RECEIVE, "KEY_TOPIC_STATE", 0);
    }

    /** The topics screen's state tabs as the counts of one side make them. */
    private static List<String> tabs(Activity screen, long user, int isMine) {
        // Mine has four state tabs and all has two, in tab order; with ALL, index 0 is waiting to
        // be claimed and index 1 is archived, which the tests rely on when they tap tab 1.
        JsonObject counts = topics.counts(user, isMine);
        String[] keys = isMine == MINE ? new String[]{"Waiting", "Working", "Completes", "Close"}
                : new String[]{"WaitReceive", "Close"};
        String[] patterns = screen.getResources().getStringArray(isMine == MINE ? R.array.topic_states : R.array.topic_all);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            // Each title is the resource pattern at the same index formatted with that key's
            // count, so the string array must have at least as many entries as there are keys.
            titles.add(String.format(patterns[i], counts.get(keys[i]).getAsInt()));
        }
        return titles;
    }

    /** Taps the state tab (by its index) once it shows the counts. */
    private static void tapTab(Activity screen, long user, int isMine, int index) {
        View strip = screen.findViewById(R.id.tab_states);
        // Waits until the strip shows exactly the titles built from the server's counts, so the
        // tap lands only after the counts have arrived and relabelled the tabs.
        waitFor(() -> visibleTexts(strip).equals(tabs(screen, user, isMine)));
        // The titles are rebuilt for the click because the tab is found by its full text, count
        // included.
        clickText(strip, tabs(screen, user, isMine).get(index));
    }

    /** The topics screen of the user, from the work tab. */
    private static Activity topicScreen(Activity home) {
        return openWork(home, "选题");
    }

    /** Opens the row of this id from a list page and returns the screen it opens. */
    private static Activity open(Activity screen, View list, long id) {
        waitFor(() -> ids(list).contains(id));
        // The lists ignore a tap within half a second of the one before.
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
        // Rows are located by id rather than position because their order comes from the server.
        click(row(list, ids(list).indexOf(id)));
        return launch(nextScreen(screen));
    }

    /** The texts of the topic detail's bottom bar (none while it is hidden). */
    private static List<String> bar(Activity detail) {
        // An empty list means no action is offered, which the tests use for read-only and
        // just-claimed topics.
        return visibleTexts(detail.findViewById(R.id.llComplete));
    }

    /** The newest entry of the topic log the detail shows, as "name message remarks". */
    private static String lastLog(Activity detail) {
        List<?> logs = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.taskList)).getAdapter()).getData();
        // The adapter's first item is taken as the newest entry.
        TaskHistoryListData log = (TaskHistoryListData) logs.get(0);
        // Parts are joined with spaces, so a log without remarks ends in a trailing space, as in
        // "王强 认领了选题 ".
        return log.getName() + " " + log.getOperateMessage() + " " + log.getOperateRemarks();
    }

    private static int state(long topic) {
        // Reads the stored state, so assertions check what the server kept, not what the screen
        // shows.
        return topics.topic(topic).get("States").getAsInt();
    }

    /** Taps the confirming button of the dialog shown last. */
    private static void confirm() {
        // Looks inside the newest dialog's window, so it must follow the tap that opened that
        // dialog.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    }

    // endregion

    @Test
    public void myTopicsByStateAndAllTopicsWaitingAndArchivedWithCountsAndPages() {
        Activity screen = topicScreen(openHome());
        // Mine starts on its first state tab, so no tap is needed before checking the pending
        // page.
        shows(topicPage(screen, MINE, TopicData.PENDING), () -> topics.list(ME, MINE, TopicData.PENDING));
        tapTab(screen, ME, MINE, 1);
        View working = topicPage(screen, MINE, TopicData.WORKING);
        shows(working, () -> topics.list(ME, MINE, TopicData.WORKING));
        View first = row(working, ids(working).indexOf(7001L));
        // The row's result count is the sum of the topic's image harvests (type 1) and video
        // harvests (type 2).
        int results = server.data().materials().topicHarvests(7001, 1).size() + server.data().materials().topicHarvests(7001, 2).size();
        assertEquals(Arrays.asList("张伟", "城市更新系列报道", "线索 1 · 任务 2 · 成果 " + results, "50%"), Arrays.asList(
                text(first, R.id.tv_name), text(first, R.id.tv_title), text(first, R.id.tv_num), text(first, R.id.tv_progress)));

        // Everybody's: waiting to be claimed, and archived page by page. (The counts go to the side
        // shown when they come, so my side's answers land first: a page made beside the one shown
        // asks for its first page when made and again when shown.)
        AppTestSupport.settle();
        // Switching to everybody's side shows the waiting page first, since it is tab 0 of the all
        // side.
        clickText(screen.findViewById(R.id.tab_types), "全部");
        shows(waitingPage(screen), () -> topics.list(ME, ALL, TopicData.WAIT_RECEIVE));
        tapTab(screen, ME, ALL, 1);
        View archived = topicPage(screen, ALL, TopicData.ARCHIVED);
        List<JsonObject> all = topics.list(ME, ALL, TopicData.ARCHIVED);
        // More than one page is required so that the load-more step below actually fetches
        // something.
        assertTrue(all.size() > StubData.PAGE_SIZE);
        shows(archived, () -> all.subList(0, StubData.PAGE_SIZE));
        AppTestSupport.settle();
        // Scrolls near the end of the first page and idles the main looper so layout settles
        // before the upward drag asks the refresh layout for the next page.
        list(archived).scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        AppTestSupport.drag(archived.findViewById(R.id.refreshLayout), 0, -400);
        // After the second page arrives the list must hold every archived topic in server order.
        shows(archived, () -> all);
        // Shown again, the list starts again from its first page.
        tapTab(screen, ME, ALL, 0);
        tapTab(screen, ME, ALL, 1);
        shows(archived, () -> all.subList(0, StubData.PAGE_SIZE));
    }

    @Test
    public void topicIsClaimedFromTheWaitingListAndFromItsDetail() {
        // The second user's id; the sign-in below opens home as that user, and lists and team
        // leads are checked against it.
        long wangQiang = 103;
        Activity screen = topicScreen(AppTestSupport.loginAndOpenHome("13800000003", "abc12345"));
        clickText(screen.findViewById(R.id.tab_types), "全部");
        View waiting = waitingPage(screen);
        shows(waiting, () -> topics.list(wangQiang, ALL, TopicData.WAIT_RECEIVE));
        // Claims straight from the row's button, without opening the detail or confirming a
        // dialog.
        click(row(waiting, ids(waiting).indexOf(7005L)).findViewById(R.id.btnGet));
        // A claimed topic leaves the waiting list once it is reloaded.
        waitFor(() -> !ids(waiting).contains(7005L));
        assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
        assertEquals(wangQiang, topics.topic(7005).get("TeamLead").getAsLong());
        // Claiming makes the user the team lead and moves the topic to in progress.
        assertEquals(TopicData.WORKING, state(7005));

        // The list opens a topic in claim mode: its bar only claims.
        click(row(waiting, ids(waiting).indexOf(7007L)));
        Intent opened = nextScreen(screen);
        // The list marks the detail as opened in claim mode, which limits the bar to the single
        // claim action.
        assertTrue(opened.getBooleanExtra("KEY_TOPIC_IS_CLAIM", false));
        Activity detail = launch(opened);
        waitFor(() -> bar(detail).equals(Collections.singletonList("认领")));
        clickText(detail, "认领");
        confirm();
        // After claiming, the claim-mode detail offers no action, so the bar empties.
        waitFor(() -> bar(detail).isEmpty());
        assertEquals(wangQiang, topics.topic(7007).get("TeamLead").getAsLong());
        assertEquals("王强 认领了选题 ", lastLog(detail));
        // The first title button leaves the detail; returnResult then delivers its result so the
        // waiting list reloads without 7007.
        click(titleButton(detail, 0));
        returnResult(screen, detail);
        shows(waiting, () -> topics.list(wangQiang, ALL, TopicData.WAIT_RECEIVE));
        assertFalse(ids(waiting).contains(7007L));
    }

    @Test
    public void topicIsAppliedForWithALeadAndAClueOnlyOnceTitleAndDescriptionAreGiven() {
        Activity screen = topicScreen(openHome());
        click(titleButton(screen, 1));
        Intent applying = nextScreen(screen);
        Activity apply = launch(applying);
        type(apply, R.id.etApplyTitle, "菜市场智慧化改造");
        // Remembers the latest dialog so the next check can tell whether submitting opened a new
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(titleButton(apply, 1));
        // With a title but no description, submitting opens no new dialog and the screen stays
        // open.
        assertSame(before, ShadowDialog.getLatestDialog());
        type(apply, R.id.etDemo, "电子秤联网与线上买菜的推广情况");

        click(apply.findViewById(R.id.rlPrincipal));
        Activity people = launch(nextScreen(apply));
        waitFor(() -> visibleTexts(people).contains("赵敏"));
        // Picking a person returns straight to the apply screen without a confirm button.
        clickText(people, "赵敏");
        click(apply.findViewById(R.id.rlClue));
        Activity clues = launch(nextScreen(apply));
        View clueList = fragment(clues, ClueImportantFragment.class).getView();
        waitFor(() -> rows(clueList).size() > 0);
        // Remembers the first important clue so its title can be matched on the form and in the
        // stored topic.
        ClueEntity clue = (ClueEntity) rows(clueList).get(0);
        click(row(clueList, 0));
        click(titleButton(clues, 0));
        returnResult(apply, clues);
        // Both choices must show on the form before submitting.
        assertEquals(Arrays.asList("赵敏", clue.getTitle()), Arrays.asList(text(apply, R.id.tvTeamLead), text(apply, R.id.tvClue)));

        click(titleButton(apply, 1));
        waitFor(apply::isFinishing);
        // The new topic is expected to come first among my pending topics.
        JsonObject stored = topics.topic(topics.list(ME, MINE, TopicData.PENDING).get(0).get("Id").getAsLong());
        // The chosen lead is expected to be stored as 201 and the creator as ME, with the picked
        // clue as the first related clue.
        assertEquals(Arrays.asList("菜市场智慧化改造", "电子秤联网与线上买菜的推广情况", "201", "101", clue.getTitle()),
                Arrays.asList(stored.get("Title").getAsString(), stored.get("Remark").getAsString(),
                        stored.get("TeamLead").getAsString(), stored.get("CreateUser").getAsString(),
                        stored.getAsJsonArray("RelationClues").get(0).getAsJsonObject().get("ClueTitle").getAsString()));
        assertEquals(TopicData.PENDING, stored.get("States").getAsInt());
        // The apply screen was started for a result, so the intent that opened it is passed along
        // with it.
        returnResult(screen, applying, apply);
        View pending = topicPage(screen, MINE, TopicData.PENDING);
        shows(pending, () -> topics.list(ME, MINE, TopicData.PENDING));
        // The list reloads on return and shows the new topic at the top.
        assertEquals(stored.get("Id").getAsLong(), (long) ids(pending).get(0));
    }

    @Test
    public void topicDetailShowsItsInformationTasksNewsAndResults() throws Exception {
        Activity screen = topicScreen(openHome());
        tapTab(screen, ME, MINE, 1);
        // Topic 7001 is on the in-progress tab, so that tab is tapped first.
        Activity detail = open(screen, topicPage(screen, MINE, TopicData.WORKING), 7001);
        waitFor(() -> text(detail, R.id.tvTitle).equals("城市更新系列报道"));
        assertEquals(Arrays.asList("负责人：张伟", "老旧小区改造与地铁新线", "公交线路调整征求意见", "50%"), Arrays.asList(
                text(detail, R.id.tvUserName), text(detail, R.id.tvDesc), text(detail, R.id.tvClue), text(detail, R.id.tvProcess)));
        // The log's newest entry is the application, whose remarks are empty.
        assertEquals("张伟 申请了选题 ", lastLog(detail));

        View tabs = detail.findViewById(R.id.tab_topic_detail);
        clickText(tabs, "任务");
        View tasks = fragment(detail, TaskInTopicFragment.class).getView();
        shows(tasks, () -> server.data().tasks().inTopic(7001));
        // The tasks tab shows exactly these two tasks in this order.
        assertEquals(Arrays.asList(5003L, 5005L), ids(tasks));
        clickText(tabs, "成果稿件");
        View news = fragment(detail, NewsInTopicFragment.class).getView();
        shows(news, () -> server.data().workNews().ofTopic(7001));
        // Only membership is checked for news, not order.
        assertTrue(ids(news).containsAll(Arrays.asList(6002L, 6001L)));

        // Tapped again, the third tab's menu shows its result images, then its videos.
        clickText(tabs, "成果稿件");
        // Tapping the already selected third tab opens a popup whose content view holds the result
        // types.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(menu, "成果图片");
        // The tab takes the chosen item's label, which shows the menu choice was applied.
        waitFor(() -> visibleTexts(tabs).contains("成果图片"));
        View images = fragment(detail, MaterialImgFragment.class).getView();
        shows(images, () -> server.data().materials().topicHarvests(7001, 1));
        // A result opens its own detail (GetHarvestsDetail).
        long harvest = ids(images).get(0);
        String picture = server.data().materials().harvest(harvest).get("MaterialsFile").getAsString();
        // Waits until the row's image has loaded from the harvest's stored file before tapping it.
        waitForPicture(row(images, 0).findViewById(R.id.ivImgBg), AppTestSupport.stored(picture));
        click(row(images, 0));
        Activity result = launch(nextScreen(detail));
        // An image harvest opens the image info screen.
        assertEquals(ImageInfoActivity.class, result.getClass());
        waitFor(() -> text(result, R.id.tvTitle).equals(server.data().materials().harvest(harvest).get("Title").getAsString()));
        // The third tab is now labelled with the image choice, so that label is tapped to reopen
        // the menu.
        clickText(tabs, "成果图片");
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "成果视频");
        View videos = fragment(detail, MaterialVideoFragment.class).getView();
        shows(videos, () -> server.data().materials().topicHarvests(7001, 2));
    }

    @Test
    public void myTopicIsUrgedCancelledRestartedClaimedAndCompletedAsEachStateAllows() {
        Activity screen = topicScreen(openHome());
        Activity detail = open(screen, topicPage(screen, MINE, TopicData.PENDING), 7008);
        // Waiting for approval: cancel or urge.
        waitFor(() -> bar(detail).equals(Arrays.asList("取消", "催办")));
        clickText(detail, "催办");
        waitFor(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        // Urging adds a log entry naming the current user, with no remarks.
        waitFor(() -> lastLog(detail).equals("张伟 催办了选题 "));
        // Cancelling needs no confirmation, unlike claiming.
        clickText(detail, "取消");
        // Cancelled it is archived: mine, it can be started again, and then waits to be claimed.
        waitFor(() -> bar(detail).equals(Collections.singletonList("重新执行")));
        assertEquals(TopicData.ARCHIVED, state(7008));
        clickText(detail, "重新执行");
        waitFor(() -> bar(detail).equals(Collections.singletonList("认领")));
        // Restarting returns the topic to the waiting state, which offers claiming.
        assertEquals(TopicData.WAIT_RECEIVE, state(7008));
        clickText(detail, "认领");
        // Claiming from the detail asks for confirmation first.
        confirm();
        // In progress: complete it or create a task in it; completed: archive it.
        waitFor(() -> bar(detail).equals(Arrays.asList("新建任务", "完成")));
        clickText(detail, "完成");
        waitFor(() -> bar(detail).equals(Collections.singletonList("归档")));
        // Completing moves the topic to the completed state, where archiving is the only action.
        assertEquals(TopicData.COMPLETED, state(7008));
        assertEquals("张伟 完成了选题 ", lastLog(detail));
    }

    @Test
    public void taskCreatedInATopicInProgressHasTheTopicLockedAndShowsInItsTasks() {
        Activity screen = topicScreen(openHome());
        tapTab(screen, ME, MINE, 1);
        // Topic 7006 starts with no tasks, so exactly one task is expected at the end.
        Activity detail = open(screen, topicPage(screen, MINE, TopicData.WORKING), 7006);
        clickText(detail.findViewById(R.id.tab_topic_detail), "任务");
        View tasks = fragment(detail, TaskInTopicFragment.class).getView();
        // The bar loads with the topic, so the test waits for the create-task action before
        // tapping it.
        waitFor(() -> bar(detail).contains("新建任务"));
        clickText(detail, "新建任务");
        Intent creating = nextScreen(detail);
        Activity create = launch(creating);
        assertEquals("社区养老服务调查", text(create, R.id.tv_relate_topic));
        // The create screen arrives with this topic already related and the topic row not
        // clickable, so the topic cannot be changed.
        assertFalse(create.findViewById(R.id.rl_relate_topic_container).isClickable());

        click(create.findViewById(R.id.rl_task_type_container));
        View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> visibleTexts(types).contains("采访"));
        // The type must be chosen and then confirmed in the same dialog; picking alone is not
        // enough.
        clickText(types, "采访");
        clickText(types, create.getString(R.string.confirm));
        type(create, R.id.et_task_remark, "采访社区食堂的就餐老人");
        // Keeping the type dialog lets the next wait tell the deadline picker apart from it, since
        // both are reached through getLatestDialog.
        Dialog typeDialog = ShadowDialog.getLatestDialog();
        click(create.findViewById(R.id.rl_dead_time_container));
        waitFor(() -> ShadowDialog.getLatestDialog() != typeDialog && ShadowDialog.getLatestDialog().isShowing());
        // Confirms the picker's default deadline.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        type(create, R.id.et_place_input, "朝晖街道社区食堂");
        click(create.findViewById(R.id.rl_execute_people_container));
        Activity people = launch(nextScreen(create));
        waitFor(() -> visibleTexts(people).contains("赵敏"));
        clickText(people, "赵敏");
        // In this flow the chosen executor is confirmed with the second title button.
        click(titleButton(people, 1));
        click(create.findViewById(R.id.btn_create));
        waitFor(create::isFinishing);

        // Returning the result together with its intent makes the detail reload its task list.
        returnResult(detail, creating, create);
        shows(tasks, () -> server.data().tasks().inTopic(7006));
        assertEquals(1, ids(tasks).size());
        JsonObject task = server.data().tasks().task(ids(tasks).get(0));
        assertEquals("采访社区食堂的就餐老人", task.get("Remark").getAsString());
    }

    @Test
    public void completedTopicIsArchivedWithAReason() {
        Activity screen = topicScreen(openHome());
        // Index 2 of mine is the completed tab, following the order of the count keys.
        tapTab(screen, ME, MINE, 2);
        Activity detail = open(screen, topicPage(screen, MINE, TopicData.COMPLETED), 7004);
        waitFor(() -> bar(detail).equals(Collections.singletonList("归档")));
        clickText(detail, "归档");
        Activity close = launch(nextScreen(detail));
        assertEquals("汛期城市排水观察", text(close, R.id.tvTopicValue));
        click(titleButton(close, 1));
        // An empty reason is refused with a toast and the screen stays open.
        assertEquals(close.getString(R.string.close_content_empty), ShadowToast.getTextOfLatestToast());
        type(close, R.id.et_reason, "汛期结束，报道完成");
        click(titleButton(close, 1));
        waitFor(close::isFinishing);
        assertEquals(TopicData.ARCHIVED, state(7004));
        // The newest log entry comes first and carries the reason as its remarks.
        JsonArray logs = topics.topic(7004).getAsJsonArray("SelectedTopicLogs");
        assertEquals("汛期结束，报道完成", logs.get(0).getAsJsonObject().get("OperateRemarks").getAsString());
        returnResult(detail, close);
        // An archived topic offers restarting again after the close screen's result comes back.
        waitFor(() -> bar(detail).equals(Collections.singletonList("重新执行")));
    }

    @Test
    public void topicApprovalsPendingAndDoneWithTheirCounts() {
        Activity screen = openWork(openHome(), "审批");
        clickText(screen.findViewById(R.id.tab_types), "选题");
        // The topic approval pages are found by approvalType 2 together with a state.
        View pending = page(screen, "approvalType", 2, "states", TopicData.PENDING);
        shows(pending, () -> topics.approvals(TopicData.PENDING));
        // The expected tab titles are built from the sizes of the server's approval lists for each
        // state.
        List<String> counts = Arrays.asList("待审批(" + topics.approvals(TopicData.PENDING).size() + ")",
                "已审批(" + topics.approvals(4).size() + ")");
        // Waits until both counts have arrived before tapping a tab by its title.
        waitFor(() -> visibleTexts(screen.findViewById(R.id.tab_states)).equals(counts));
        View nightLights = row(pending, ids(pending).indexOf(7009L));
        assertEquals(Arrays.asList("城市夜景灯光秀", "李娜 创建于2025-06-20 16:00", "滨江灯光秀首演的现场报道", "负责人： 李娜"),
                Arrays.asList(text(nightLights, R.id.tvTitle), text(nightLights, R.id.tvAuthorTime),
                        text(nightLights, R.id.tvContent), text(nightLights, R.id.tvEditor)));

        // The done tab is found by its full title, count included.
        clickText(screen.findViewById(R.id.tab_states), counts.get(1));
        View done = page(screen, "approvalType", 2, "states", 4);
        shows(done, () -> topics.approvals(4));
        // A topic approved opens read-only.
        Activity detail = open(screen, done, 7003);
        assertEquals(TopicDetailActivity.class, detail.getClass());
        waitFor(() -> text(detail, R.id.tvTitle).equals("高考季特别策划"));
        // An approved topic opens in the plain detail with an empty bar, so nothing can be done to
        // it.
        assertTrue(bar(detail).isEmpty());
    }

    @Test
    public void pendingTopicIsPassedAndAnotherSentBackAfterConfirming() {
        Activity screen = openWork(openHome(), "审批");
        clickText(screen.findViewById(R.id.tab_types), "选题");
        View pending = page(screen, "approvalType", 2, "states", TopicData.PENDING);
        Activity item = open(screen, pending, 7009);
        // A pending approval opens the approving screen rather than the plain detail.
        assertEquals(ApproveTopicActivity.class, item.getClass());
        // The bottom actions appear only once loaded, so the test waits for them before tapping.
        waitFor(() -> item.findViewById(R.id.rlBottom).isShown());
        assertEquals("城市夜景灯光秀", text(item, R.id.tvTitle));
        clickText(item, "通过");
        confirm();
        waitFor(item::isFinishing);
        // Passing moves the topic to in progress.
        assertEquals(TopicData.WORKING, state(7009));
        returnResult(screen, item);
        shows(pending, () -> topics.approvals(TopicData.PENDING));
        // Back on the list, the passed topic is gone after the reload.
        assertFalse(ids(pending).contains(7009L));

        Activity other = open(screen, pending, 7010);
        waitFor(() -> other.findViewById(R.id.rlBottom).isShown());
        clickText(other, "退回");
        confirm();
        waitFor(other::isFinishing);
        assertEquals(TopicData.ARCHIVED, state(7010));
        // Sending back archives the topic and records the audit result separately as sent back.
        assertEquals(TopicData.SENT_BACK, topics.topic(7010).get("_audit").getAsInt());
    }

    @Test
    public void pendingTopicsThirdTabMenuShowsItsResultImages() {
        Activity screen = openWork(openHome(), "审批");
        clickText(screen.findViewById(R.id.tab_types), "选题");
        Activity item = open(screen, page(screen, "approvalType", 2, "states", TopicData.PENDING), 7009);
        View tabs = item.findViewById(R.id.tab_states);
        clickText(tabs, "成果稿件");
        // The first tap selects the third tab and the second opens its menu, as in the detail
        // screen.
        clickText(tabs, "成果稿件");
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "成果图片");
        waitFor(() -> visibleTexts(tabs).contains("成果图片"));
        View images = fragment(item, MaterialImgFragment.class).getView();
        shows(images, () -> server.data().materials().topicHarvests(7009, 1));
    }
}
