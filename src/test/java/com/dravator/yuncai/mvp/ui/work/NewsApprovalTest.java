/*
 * Robolectric tests of the work news screens, run as user 101 on a tall 400x1600dp screen. They
 * cover my news by state and everyone's signed news, and the approvals list. On that list an item
 * can be reviewed, signed or sent back with a reason. My pending item can be recalled, and one
 * sent back can be edited again. Expected lists come from the stub server's WorkNewsData: ids()
 * for lists by owner and state, written() for the approvals, and item() for a stored record. Each
 * test changes a record and then checks it there. shows polls until a list's row ids equal the
 * server's. open clicks a row and waits until the review screen has loaded and its attributes
 * screen can open. returnResult hands a closed screen's result back to its caller so lists
 * refresh.
 */
package com.dravator.yuncai.mvp.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.stubserver.StubData;
import com.dravator.stubserver.StubServer;
import com.dravator.stubserver.WorkNewsData;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.ApprovalEntity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsEditActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsPropertyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wordpress.aztec.AztecText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static com.dravator.yuncai.AppTestSupport.click;
import static com.dravator.yuncai.AppTestSupport.clickText;
import static com.dravator.yuncai.AppTestSupport.launch;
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
import static com.dravator.yuncai.AppTestSupport.waitForNextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My news by state and all news; reviewing, signing and sending back from the approvals; recalling
 * my pending item and re-editing one sent back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NewsApprovalTest {
    private static final long ME = 101;
    private static StubServer server;
    /**
     * The stub server's news store, read for expected ids and to check records after each action.
     */
    private static WorkNewsData work;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
        work = server.data().workNews();
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    /** The news screen's list of mine (1) or all (2) in the states. */
    private static View news(Activity screen, int isMine, int states) {
        // The page is chosen by the arguments it was created with; isMine is 1 for my news and 2
        // for all.
        return page(screen, "KEY_NEWS_TYPE", isMine, "KEY_NEWS_STATE", states);
    }

    /** The approvals screen's news list in the states. */
    private static View approvals(Activity screen, int states) {
        // Approval pages are chosen by approvalType 1 and the states value.
        return page(screen, "approvalType", 1, "states", states);
    }

    /** The ids of a list's rows. */
    private static List<Long> ids(View list) {
        List<Long> ids = new ArrayList<>();
        for (Object row : rows(list)) {
            // A row that is not a SimpleNews is cast to ApprovalEntity, so any other row type ends
            // in a ClassCastException.
            ids.add(row instanceof SimpleNews ? ((SimpleNews) row).getId() : ((ApprovalEntity) row).getId());
        }
        return ids;
    }

    /** Waits until the list shows what the server gives. */
    private static void shows(View list, Supplier<List<Long>> ids) {
        // The supplier is evaluated on each poll, so the expected ids follow changes on the server
        // while waiting.
        waitFor(() -> ids(list).equals(ids.get()));
    }

    /**
     * Opens the item from the list: its review screen, once its page and attributes have come (a
     * person reads it first; "查看属性" opens them then).
     */
    static Activity open(Activity screen, View list, long id) {
        waitFor(() -> ids(list).contains(id));
        // Rows are clicked by position, so the id's index is looked up only once it is present.
        click(row(list, ids(list).indexOf(id)));
        Activity item = launch(waitForNextStarted(screen));
        // The bottom menu shows once the item has loaded.
        waitFor(() -> item.findViewById(R.id.rlBottomMenu).isShown());
        // Title button 1 is tapped until it starts a screen with a component, which happens only
        // after the attributes have arrived.
        waitFor(() -> {
            click(titleButton(item, 1));
            // The home screen's permission request (no component) stays below the screens started.
            Intent next = shadowOf(item).peekNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        // Pops that attributes start from both of the shadow's queues, so later waits on the item
        // see only new starts.
        shadowOf(item).getNextStartedActivity();
        shadowOf(item).getNextStartedActivityForResult();
        return item;
    }

    /** The texts of the review screen's bottom bar. */
    private static List<String> bar(Activity item) {
        // The bottom bar's texts show which actions the item offers to the current user.
        return visibleTexts(item.findViewById(R.id.rlBottomMenu));
    }

    @Test
    public void myNewsByStateWithTheirCountsAndAllSignedNews() {
        Activity screen = openWork(openHome(), "稿件");
        shows(news(screen, 1, WorkNewsData.PENDING), () -> work.ids(ME, WorkNewsData.PENDING));
        // Each tab label carries its count from the server, for example "待审核(3)" when three of my
        // items are pending.
        String[] tabs = {"待审核(" + work.ids(ME, WorkNewsData.PENDING).size() + ")",
                "已签发(" + work.ids(ME, WorkNewsData.SIGNED).size() + ")",
                "被退回(" + work.ids(ME, WorkNewsData.SENT_BACK).size() + ")"};
        waitFor(() -> visibleTexts(screen).containsAll(Arrays.asList(tabs)));
        clickText(screen, tabs[1]);
        shows(news(screen, 1, WorkNewsData.SIGNED), () -> work.ids(ME, WorkNewsData.SIGNED));
        // All news: everyone's signed items, the news list's among them, newest first.
        clickText(screen, "全部");
        // Only the first page is expected: everyone's signed ids cut to StubData.PAGE_SIZE; this
        // needs at least a page of signed items.
        shows(news(screen, 2, WorkNewsData.SIGNED), () -> work.ids(0, WorkNewsData.SIGNED).subList(0, StubData.PAGE_SIZE));
    }

    @Test
    public void pendingItemUnderReviewShowsItsPageAndItsAttributes() throws Exception {
        Activity screen = openWork(openHome(), "审批");
        Activity item = open(screen, approvals(screen, WorkNewsData.PENDING), 6006);
        assertTrue(visibleTexts(item).contains("稿件审批"));
        // A reviewer of a pending item sees three actions: send back, edit again and sign.
        assertEquals(Arrays.asList("回退", "重新编辑", "签发"), bar(item));
        // The review page URL is the server's base URL plus /h5/news/<id>.html, for example
        // /h5/news/6006.html.
        String page = server.baseUrl() + "/h5/news/6006.html";
        WebView engine = AppTestSupport.engine(item);
        // Waits until the web view's last loaded URL is that page, then checks the page body by
        // fetching it directly.
        waitFor(() -> page.equals(AppTestSupport.lastLoaded(engine)));
        assertTrue(AppTestSupport.fetch(page).contains("<p>午后气温升到三十七度，环卫工人已经清扫了六个小时。</p>"));

        // On the review screen, title button 1 opens the attributes, which are checked to open as
        // NewsPropertyActivity.
        click(titleButton(item, 1));
        Activity attributes = launch(waitForNextStarted(item));
        assertEquals(NewsPropertyActivity.class, attributes.getClass());
        // Read-only: texts in place of the fields and switches.
        assertEquals(View.GONE, attributes.findViewById(R.id.et_source).getVisibility());
        assertEquals(View.GONE, attributes.findViewById(R.id.sb_comment).getVisibility());
        int[] shown = {R.id.tv_author_right, R.id.tv_time_right, R.id.tv_source_right, R.id.tv_column_right,
                R.id.tv_sub_column_right, R.id.tv_relate_topic_right, R.id.tv_relate_clue_right, R.id.tv_relate_task_right,
                R.id.tv_comment_remark, R.id.tv_original_remark, R.id.tv_special_remark, R.id.tv_share_remark};
        List<String> texts = new ArrayList<>();
        for (int id : shown) {
            texts.add(text(attributes, id));
        }
        // The expected time uses the same default locale and time zone as the screen, so the
        // weekday and hour match wherever the test runs.
        assertEquals(Arrays.asList("王强;赵敏", new SimpleDateFormat("yyyy年MM月dd日 E HH:mm").format(1750485900000L),
                "总编室", "社会", "民生;", "高考季特别策划", "市区主干道夜间施工致交通拥堵", "市人大常委会会议", "是", "是", "否", "是"), texts);
        assertTrue(visibleTexts(attributes).contains("送审"));
        // The page reloads them by the item's id; its picture is shown once.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // Exactly one row means the picture was not added again on reload.
        assertEquals(1, rows(attributes.getWindow().getDecorView()).size());
    }

    @Test
    public void signedItemLeavesThePendingApprovals() {
        Activity screen = openWork(openHome(), "审批");
        View pending = approvals(screen, WorkNewsData.PENDING);
        Activity item = open(screen, pending, 6004);
        click(item.findViewById(R.id.tvAudit));
        // Signing asks for confirmation in a dialog before the action is sent.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor(item::isFinishing);
        assertEquals("签发成功", ShadowToast.getTextOfLatestToast());
        // The stored record must now be SIGNED, not just the toast shown.
        assertEquals(WorkNewsData.SIGNED, work.item(6004).get("States").getAsInt());
        // Passing the item's result back to the list screen triggers its refresh.
        returnResult(screen, item);
        // This overload takes ids from the server's pending approval records, so the list must
        // match them after the refresh.
        shows(pending, () -> ids(work.written(WorkNewsData.PENDING)));
        assertFalse(ids(pending).contains(6004L));
        // Both tab counts must follow the server's written lists after signing.
        waitFor(() -> visibleTexts(screen).containsAll(Arrays.asList("待审批(" + work.written(WorkNewsData.PENDING).size() + ")",
                "已审批(" + work.written(WorkNewsData.SIGNED).size() + ")")));
    }

    @Test
    public void itemIsSentBackWithAReason() {
        Activity screen = openWork(openHome(), "审批");
        Activity item = open(screen, approvals(screen, WorkNewsData.PENDING), 6005);
        clickText(item, "回退");
        Activity back = launch(waitForNextStarted(item));
        // Submitting without a reason shows a toast and keeps the screen open.
        clickText(back, "提交");
        assertEquals("原因不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(back.isFinishing());
        type(back, R.id.et_reason, "请核实积水点数量");
        clickText(back, "提交");
        waitFor(back::isFinishing);
        assertEquals("已退回", ShadowToast.getTextOfLatestToast());
        JsonObject stored = work.item(6005);
        assertEquals(WorkNewsData.SENT_BACK, stored.get("States").getAsInt());
        JsonArray logs = stored.getAsJsonArray("_logs");
        // The reason is stored as OperateRemarks on the newest entry of the item's _logs.
        assertEquals("请核实积水点数量", logs.get(logs.size() - 1).getAsJsonObject().get("OperateRemarks").getAsString());
        // Returning the reason screen's result to the item finishes the item as well.
        returnResult(item, back);
        assertTrue(item.isFinishing());
    }

    @Test
    public void myPendingItemIsRecalled() {
        Activity screen = openWork(openHome(), "稿件");
        View pending = news(screen, 1, WorkNewsData.PENDING);
        Activity item = open(screen, pending, 6001);
        // On my own pending item the only action is recall.
        assertEquals(Arrays.asList("撤回"), bar(item));
        clickText(item, "撤回");
        waitFor(item::isFinishing);
        assertEquals("已撤回", ShadowToast.getTextOfLatestToast());
        assertEquals(WorkNewsData.RECALLED, work.item(6001).get("States").getAsInt());
        returnResult(screen, item);
        shows(pending, () -> work.ids(ME, WorkNewsData.PENDING));
        assertFalse(ids(pending).contains(6001L));
    }

    @Test
    public void itemSentBackIsEditedAgainAndSentUnderItsId() {
        Activity screen = openWork(openHome(), "稿件");
        waitFor(() -> visibleTexts(screen).contains("被退回(" + work.ids(ME, WorkNewsData.SENT_BACK).size() + ")"));
        // The sent-back tab is found by its label, which includes the current count of my
        // sent-back items.
        clickText(screen, "被退回(" + work.ids(ME, WorkNewsData.SENT_BACK).size() + ")");
        Activity item = open(screen, news(screen, 1, WorkNewsData.SENT_BACK), 6003);
        assertEquals(Arrays.asList("重新编辑"), bar(item));
        clickText(item, "重新编辑");
        Activity editor = launch(waitForNextStarted(item));
        assertEquals(NewsEditActivity.class, editor.getClass());
        assertEquals("夜市消防通道调查", text(editor, R.id.et_news_title));
        assertEquals("记者走访三处夜市，发现消防通道被摊位占用。",
                ((AztecText) editor.findViewById(R.id.aztec)).getText().toString().trim());
        click(editor.findViewById(R.id.tv_property));
        Activity property = launch(waitForNextStarted(editor));
        // The attributes page is filled from the item's stored author, source and column.
        assertEquals(Arrays.asList("张伟", "采访部", "时政"), Arrays.asList(text(property, R.id.tv_author),
                text(property, R.id.et_source), text(property, R.id.tv_column)));
        // The time row's picker opens once the page's day list is built; cancelling it keeps the
        // item's issue time, which lies more than half a year back.
        click(property.findViewById(R.id.rl_time_container));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Title button 0 leaves the attributes page, and its result goes back to the editor.
        click(titleButton(property, 0));
        returnResult(editor, property);

        type(editor, R.id.et_news_title, "夜市消防通道调查：管理部门回应");
        // My item count in all states before sending is compared afterwards to show that no new
        // item was created.
        int items = work.ids(ME, -1).size();
        // Title button 1 sends the edited item.
        click(titleButton(editor, 1));
        waitFor(editor::isFinishing);
        JsonObject stored = work.item(6003);
        assertEquals("夜市消防通道调查：管理部门回应", stored.get("Title").getAsString());
        assertEquals(WorkNewsData.PENDING, stored.get("States").getAsInt());
        // The issue time keeps the stored value, because the picker was cancelled.
        assertEquals(1750321800000L, stored.getAsJsonObject("_attributes").get("IssueTime").getAsLong());
        assertEquals(items, work.ids(ME, -1).size());
        returnResult(item, editor);
        assertTrue(item.isFinishing());
    }

    /**
     * Reads "Id" from stored records, so server lists can be compared with a list's row ids.
     */
    private static List<Long> ids(List<JsonObject> items) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject item : items) {
            ids.add(item.get("Id").getAsLong());
        }
        return ids;
    }
}
