/*
 * Drives the task screens end to end under Robolectric as user 101 and checks them against the
 * stub server's task and material data. Tests open the task list from a work-tab counter or from
 * its menu. They open a task from the pager's current page and act on its detail, then compare
 * what the screens show with the stored JSON. The helpers turn screen rows and stored records into
 * id lists or "name message remarks" strings, so both sides can be compared directly. openTask
 * records the intent that started the detail in opened; a test needs it later to hand the detail's
 * result back to the list. Most steps poll with waitFor, because lists, counts and uploads arrive
 * asynchronously.
 */
package com.dravator.yuncai.mvp.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.stubserver.BaiduMapSvr;
import com.dravator.stubserver.StubData;
import com.dravator.stubserver.StubServer;
import com.dravator.stubserver.TaskData;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.MapSkipUtil;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.HarvestData;
import com.dravator.yuncai.mvp.model.entity.work.TaskHistoryListData;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.ui.home.fragment.WorkFragment;
import com.dravator.yuncai.mvp.ui.material.activity.ImageInfoActivity;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment;
import com.dravator.yuncai.mvp.ui.work.activity.PrincipalActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCloseActivity;
import com.dravator.yuncai.mvp.ui.work.adapter.TaskPageAdapter;
import com.dravator.yuncai.upload.UploadService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.dravator.yuncai.AppTestSupport.fragment;
import static com.dravator.yuncai.AppTestSupport.list;
import static com.dravator.yuncai.AppTestSupport.row;
import static com.dravator.yuncai.AppTestSupport.rows;
import static com.dravator.yuncai.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the tasks: browsing my tasks, creating one, its detail, its states, urging, closing,
 * the map app, its results and deleting them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class TaskScreensTest {
    /**
     * One stub server shared by every test; setStopped on it makes the backend fail until it is
     * restarted.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @After
    public void closeScreens() {
        // JUnit runs this after every test, even a failed one, so no screen leaks into the next
        // test.
        AppTestSupport.closeScreens();
    }

    // region helpers

    /** The work tab of the home screen. */
    private static View workTab(Activity home) {
        // Selects the work tab by the title the app shows, then returns WorkFragment's view, where
        // the counters and the menu live.
        AppTestSupport.clickText(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_work));
        return fragment(home, WorkFragment.class).getView();
    }

    /** The page the pager shows now. */
    private static View currentPage(Activity tasks, int pagerId) {
        ViewPager pager = tasks.findViewById(pagerId);
        // The adapter tracks the fragment on screen, so after a tab change this returns the new
        // page; callers fetch it again rather than keeping an old one.
        return ((TaskPageAdapter) pager.getAdapter()).getCurrentFragment().getView();
    }

    /**
     * Reduces four kinds of row to ids: stored JSON by "Id", materials by getId, harvest tiles by
     * getHarvestId, and anything else cast to TaskListItem. Server lists and screen lists can then
     * be compared as id lists.
     */
    private static List<Long> ids(List<?> rows) {
        List<Long> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(row instanceof JsonObject ? ((JsonObject) row).get("Id").getAsLong()
                    : row instanceof MaterialDetailEntity ? ((MaterialDetailEntity) row).getId()
                    : row instanceof HarvestData ? ((HarvestData) row).getHarvestId() : ((TaskListItem) row).getId());
        }
        return ids;
    }

    /** The state tabs' titles as the counts of one side of the user's tasks make them. */
    private static List<String> stateTabs(Activity tasks, long userId, int isMine) {
        // The four count keys line up with the task_states patterns, tab 0 waiting to tab 3
        // closed.
        JsonObject counts = server.data().tasks().counts(userId, isMine);
        String[] keys = {"Waiting", "Working", "Completes", "Close"};
        String[] patterns = tasks.getResources().getStringArray(R.array.task_states);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            // Each pattern is filled with its count, so the titles change when a task changes
            // state; that change shows the new counts have reached the screen.
            titles.add(String.format(patterns[i], counts.get(keys[i]).getAsInt()));
        }
        return titles;
    }

    /** The intent that opened the last task detail. */
    private Intent opened;

    /** Opens a task from the page the pager shows, as a tap on its row does, once its detail shows. */
    private Activity openTask(Activity tasks, int pagerId, long id) {
        View page = currentPage(tasks, pagerId);
        // The page loads asynchronously, so the task must appear in it before its row index is
        // looked up.
        AppTestSupport.waitFor(() -> ids(rows(page)).contains(id));
        AppTestSupport.click(row(page, ids(rows(page)).indexOf(id)));
        opened = AppTestSupport.waitForNextStarted(tasks);
        Activity detail = AppTestSupport.launch(opened);
        String formId = server.data().tasks().task(id).get("FormId").getAsString();
        // The detail fetches the task after opening; its number ending in the stored FormId shows
        // the load finished.
        AppTestSupport.waitFor(() -> text(detail, R.id.tv_task_id).endsWith(formId));
        return detail;
    }

    /** The first user's task list as a counter of the work tab opens it. */
    private static Activity openTasks(int counterId) {
        Activity home = AppTestSupport.openHome();
        // Each counter opens the list on its own state's page, e.g. rl_complete_container on
        // completed tasks.
        AppTestSupport.click(workTab(home).findViewById(counterId));
        return AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
    }

    /** The task list as the work tab's menu "任务" opens it. */
    private static Activity openTaskMenu(Activity home) {
        AppTestSupport.clickText(list(workTab(home)), "任务");
        return AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
    }

    /** Taps the state tab (0 waiting .. 3 closed) of one side of the user's tasks, once it shows their counts. */
    private static void tapStateTab(Activity tasks, long userId, int isMine, int index) {
        View tabs = tasks.findViewById(R.id.tab_states);
        // The tab is tapped by its title, so the titles must first match the current counts;
        // otherwise the lookup could hit a stale title.
        AppTestSupport.waitFor(() -> stateTabs(tasks, userId, isMine).equals(AppTestSupport.visibleTexts(tabs)));
        AppTestSupport.clickText(tabs, stateTabs(tasks, userId, isMine).get(index));
    }

    /** The rows of a list that isn't the screen's main list. */
    private static List<?> data(Activity activity, int listId) {
        // BaseQuickAdapter keeps its rows in getData; this reaches lists that rows() does not
        // cover.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData();
    }

    /** The view of a row of a list that isn't the screen's main list. */
    private static View rowOf(Activity activity, int listId, int index) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so index must be a
        // row currently on screen.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(index).itemView;
    }

    /** The log entries the detail shows, newest first, as "name message remarks". */
    private static List<String> shownLog(Activity detail) {
        List<String> log = new ArrayList<>();
        for (Object entry : data(detail, R.id.list_task_history)) {
            TaskHistoryListData history = (TaskHistoryListData) entry;
            // An empty remark leaves a trailing space, e.g. "… 创建了任务 ", which the tests expect.
            log.add(history.getName() + " " + history.getOperateMessage() + " " + history.getOperateRemarks());
        }
        return log;
    }

    /** The task's log as the server keeps it, newest first, as "name message remarks". */
    private static List<String> storedLog(long id) {
        List<String> log = new ArrayList<>();
        // The stored TaskLogs array is read in its own order, which the tests take as newest
        // first.
        for (JsonElement entry : server.data().tasks().task(id).getAsJsonArray("TaskLogs")) {
            JsonObject history = entry.getAsJsonObject();
            log.add(history.get("Name").getAsString() + " " + history.get("OperateMessage").getAsString()
                    + " " + history.get("OperateRemarks").getAsString());
        }
        return log;
    }

    /** An executor's own state of a task. */
    private static int ownState(long taskId, long userId) {
        // Each executor in RelationPersons has their own "_states", apart from the task's overall
        // "States".
        for (JsonElement person : server.data().tasks().task(taskId).getAsJsonArray("RelationPersons")) {
            if (person.getAsJsonObject().get("Id").getAsLong() == userId) {
                return person.getAsJsonObject().get("_states").getAsInt();
            }
        }
        // The user is not among the task's executors, so there is no own state to return.
        throw new AssertionError(userId + " does not execute " + taskId);
    }

    /** A small JPEG photo in the app's cache. */
    private static File photo(Activity activity, String name) throws Exception {
        File photo = new File(activity.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(photo)) {
            // A 64×48 red bitmap; its width of 64 is later checked as the attachment's "Wide".
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(229, 57, 53));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** Taps the confirming button of the dialog shown last. */
    private static void confirmDialog(String confirm) {
        // Finds the button by its text inside the latest dialog's window.
        AppTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm);
    }

    /** Taps a wheel the given number of items below its centre, as a finger picks an item. */
    private static void tapBelowCentre(View wheel, int items) {
        // Treats the wheel as five rows high, so each item is a fifth of its height below the
        // centre; for a 500-pixel wheel and one item, y = 250 + 100 = 350.
        float y = wheel.getHeight() / 2f + items * wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart make a tap, not a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
    }

    private static List<Long> sortedIds(JsonArray array) {
        List<Long> ids = new ArrayList<>();
        array.forEach(element -> ids.add(element.getAsJsonObject().get("Id").getAsLong()));
        // Sorted so the comparison doesn't depend on the order of the stored persons.
        Collections.sort(ids);
        return ids;
    }

    // endregion

    @Test
    public void myTasksOpenFromTheWorkTabByStateWithCountsRefreshAndNextPage() {
        // The completed counter opens TaskActivity on the received side's completed page.
        Activity tasks = openTasks(R.id.rl_complete_container);
        assertEquals(TaskActivity.class, tasks.getClass());
        View completed = currentPage(tasks, R.id.viewPager_my_receive);
        List<JsonObject> mine = server.data().tasks().list(101, TaskData.RECEIVED, TaskData.COMPLETED);
        // More than one page is needed for the next-page step to mean anything.
        assertTrue(mine.size() > StubData.PAGE_SIZE);
        AppTestSupport.waitFor(() -> rows(completed).size() == StubData.PAGE_SIZE);
        // The first page holds exactly the server's first PAGE_SIZE tasks in its order.
        assertEquals(ids(mine.subList(0, StubData.PAGE_SIZE)), ids(rows(completed)));
        assertEquals(stateTabs(tasks, 101, TaskData.RECEIVED),
                AppTestSupport.visibleTexts(tasks.findViewById(R.id.tab_states)));
        View first = row(completed, 0);
        JsonObject task = mine.get(0);
        // Type and number are joined by a full-width colon; progress reads "完成
        // completed/assigned".
        assertEquals(task.get("TaskKey").getAsString() + "：" + task.get("FormId").getAsString(),
                text(first, R.id.tv_type_and_id));
        assertEquals("完成 " + task.get("Completes").getAsInt() + "/" + task.get("Assigns").getAsInt(),
                text(first, R.id.tv_progress));

        // the next page
        list(completed).scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        AppTestSupport.drag(completed.findViewById(R.id.refreshLayout), 0, -400);
        // One more page brings in all remaining tasks, so the rows equal the server's whole list.
        AppTestSupport.waitFor(() -> rows(completed).size() == mine.size());
        assertEquals(ids(mine), ids(rows(completed)));
        // pulling down starts again from the first page
        ((RefreshLayout) completed.findViewById(R.id.refreshLayout)).autoRefresh();
        AppTestSupport.waitFor(() -> rows(completed).size() == StubData.PAGE_SIZE);

        // the tasks I started, with their counts
        AppTestSupport.clickText(tasks.findViewById(R.id.tab_types), "我发起的");
        View started = currentPage(tasks, R.id.viewPager_my_start);
        List<JsonObject> waiting = server.data().tasks().list(101, TaskData.STARTED, TaskData.WAITING);
        AppTestSupport.waitFor(() -> ids(rows(started)).equals(ids(waiting)));
        AppTestSupport.waitFor(() -> stateTabs(tasks, 101, TaskData.STARTED)
                .equals(AppTestSupport.visibleTexts(tasks.findViewById(R.id.tab_states))));
    }

    @Test
    public void taskCreatedWithTypeDeadlineExecutorsAndAPhotoIsStoredAndShowsInMyList() throws Exception {
        Activity home = AppTestSupport.openHome();
        Activity tasks = openTaskMenu(home);
        // Title button 1 of the task list opens the create screen.
        AppTestSupport.click(AppTestSupport.titleButton(tasks, 1));
        Intent createIntent = AppTestSupport.waitForNextStarted(tasks);
        Activity create = AppTestSupport.launch(createIntent);
        View button = create.findViewById(R.id.btn_create);
        // Create stays off until a type, remark, deadline, place and executors are set.
        assertFalse(button.isEnabled());

        // the type from the dictionary
        AppTestSupport.click(create.findViewById(R.id.rl_task_type_container));
        View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(types).contains("拍摄"));
        // The type dialog offers 拍摄 but not 会议.
        assertFalse(AppTestSupport.visibleTexts(types).contains("会议"));
        AppTestSupport.clickText(types, "拍摄");
        AppTestSupport.clickText(types, create.getString(R.string.confirm));
        assertEquals("拍摄", text(create, R.id.tv_task_type));
        AppTestSupport.type(create, R.id.et_task_remark, "拍摄市民中心的便民服务新举措");
        // the deadline: the day after tomorrow on the day wheel, 02:00 on the picker's wheels
        Dialog picker = ShadowDialog.getLatestDialog();
        AppTestSupport.click(create.findViewById(R.id.rl_dead_time_container));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != picker
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog deadline = ShadowDialog.getLatestDialog();
        ViewGroup wheels = deadline.findViewById(R.id.timepicker);
        // Day wheel one item below the centre, hour wheel two below.
        tapBelowCentre(wheels.getChildAt(0), 1);
        tapBelowCentre(wheels.getChildAt(1), 2);
        AppTestSupport.click(deadline.findViewById(R.id.tv_confirm));
        // The expected deadline is built the same way: today plus two days at 02:00, later
        // formatted as yyyy-MM-dd HH:mm in Locale.ROOT.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        day.set(Calendar.HOUR_OF_DAY, 2);
        day.set(Calendar.MINUTE, 0);
        AppTestSupport.type(create, R.id.et_place_input, "市民中心东广场");
        // Still off: only the executors are missing.
        assertFalse(button.isEnabled());

        // the executors from the people picker
        AppTestSupport.click(create.findViewById(R.id.rl_execute_people_container));
        Intent peoplePicker = AppTestSupport.waitForNextStarted(create);
        assertEquals(PrincipalActivity.class.getName(), peoplePicker.getComponent().getClassName());
        // The executor picker is PrincipalActivity opened in select mode.
        assertTrue(peoplePicker.getBooleanExtra("KEY_PRINCIPAL_SELECT_STATE", false));
        Activity people = AppTestSupport.launch(peoplePicker);
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(people).contains("赵敏"));
        AppTestSupport.clickText(people, "赵敏");
        AppTestSupport.click(AppTestSupport.titleButton(people, 1));
        assertTrue(button.isEnabled());
        // the picker opens with them ticked; untapping all of them empties the field
        for (boolean chosen : new boolean[]{false, true}) {
            AppTestSupport.click(create.findViewById(R.id.rl_execute_people_container));
            Activity again = AppTestSupport.launch(AppTestSupport.waitForNextStarted(create));
            AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(again).contains("赵敏"));
            AppTestSupport.clickText(again, "赵敏");
            AppTestSupport.click(AppTestSupport.titleButton(again, 1));
            assertEquals(chosen, button.isEnabled());
            assertEquals(chosen ? "赵敏" : create.getString(R.string.task_execute_people_choose),
                    text(create, R.id.tv_execute_people));
        }

        // a photo from the system's picker
        File photo = photo(create, "place.jpg");
        // Row 0 of the create screen is the tile that starts the system picker.
        AppTestSupport.click(row(create.getWindow().getDecorView(), 0));
        Intent pick = AppTestSupport.waitForNextStarted(create);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows(create.getWindow().getDecorView()).size());

        AppTestSupport.click(button);
        AppTestSupport.waitFor(create::isFinishing);
        assertEquals("任务创建成功", ShadowToast.getTextOfLatestToast());
        // The newest waiting task user 101 started is the one just created.
        JsonObject task = server.data().tasks().list(101, TaskData.STARTED, TaskData.WAITING).get(0);
        JsonObject stored = server.data().tasks().task(task.get("Id").getAsLong());
        assertEquals("拍摄市民中心的便民服务新举措", stored.get("Remark").getAsString());
        assertEquals(3, stored.get("TaskType").getAsInt());
        assertEquals("拍摄", stored.get("Title").getAsString());
        assertEquals("市民中心东广场", stored.get("TaskAddr").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(day.getTime()),
                stored.get("Deadline").getAsString());
        // Only the one picked executor is stored.
        assertEquals(Arrays.asList(201L), sortedIds(stored.getAsJsonArray("RelationPersons")));
        JsonObject attachment = stored.getAsJsonArray("Attachments").get(0).getAsJsonObject();
        assertEquals(64, attachment.get("Wide").getAsInt());
        // Leading slashes of the URL path collapse to one, giving the key the stub stores the
        // object under.
        String object = new URL(attachment.get("FileUrl").getAsString()).getPath().replaceFirst("^/+", "/");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.data().materials().object(object));

        // back on the list: it shows among the tasks I started
        AppTestSupport.returnResult(tasks, createIntent, create);
        AppTestSupport.clickText(tasks.findViewById(R.id.tab_types), "我发起的");
        View started = currentPage(tasks, R.id.viewPager_my_start);
        // The new task heads the started list.
        AppTestSupport.waitFor(() -> ids(rows(started)).indexOf(task.get("Id").getAsLong()) == 0);
        assertEquals("拍摄：" + stored.get("FormId").getAsString(), text(row(started, 0), R.id.tv_type_and_id));
    }

    @Test
    public void taskDetailShowsItsFieldsLogAttachmentsAndResults() throws Exception {
        Activity tasks = openTasks(R.id.rl_working_container);
        Activity detail = openTask(tasks, R.id.viewPager_my_receive, 5003);
        assertEquals(2, opened.getIntExtra("KEY_TASK_IS_MINE", 0));
        assertEquals("拍摄", text(detail, R.id.tv_task_title));
        assertEquals("编号：RW20250618003", text(detail, R.id.tv_task_id));
        assertEquals("拍摄地铁三号线首日试运行的早高峰客流", text(detail, R.id.tv_task_remark));
        assertEquals("2025-06-18 22:00", text(detail, R.id.tv_task_time));
        assertEquals("地铁三号线文一路站", text(detail, R.id.tv_task_place));
        assertEquals("张伟", text(detail, R.id.tv_task_relate_people));
        assertEquals("城市更新系列报道", text(detail, R.id.tv_task_relate_topic));
        // The detail shows the stored log in the same order.
        assertEquals(storedLog(5003), shownLog(detail));
        // The oldest entry, last in the list, is the creation, with an empty remark.
        assertEquals("刘洋 创建了任务 ", shownLog(detail).get(shownLog(detail).size() - 1));
        assertEquals(1, data(detail, R.id.recyclerView).size());
        AppTestSupport.waitForPicture(rowOf(detail, R.id.recyclerView, 0).findViewById(R.id.ivImg),
                AppTestSupport.stored(server.data().tasks().task(5003).getAsJsonArray("Attachments").get(0).getAsJsonObject().get("FileUrl").getAsString()));
        // the results after the tile that adds one (the task is working and mine to do)
        List<Long> tiles = ids(data(detail, R.id.recyclerView_harvest));
        assertEquals(ids(server.data().materials().taskHarvests(5003)), tiles.subList(1, tiles.size()));
        // a seeded picture's tile
        AppTestSupport.waitForPicture(rowOf(detail, R.id.recyclerView_harvest, tiles.indexOf(303L)).findViewById(R.id.ivImg),
                AppTestSupport.stored(server.data().materials().harvest(303).get("MaterialsFile").getAsString()));
        // mine to do: complete or close, but not urge
        assertEquals(View.GONE, detail.findViewById(R.id.ll_urge_container).getVisibility());
        assertEquals("完成", text(detail, R.id.tv_update_task));
    }

    @Test
    public void executorStartsAndCompletesATaskRestartsAClosedOneAndTheCountsFollow() {
        Activity tasks = openTasks(R.id.rl_waiting_container);
        Activity detail = openTask(tasks, R.id.viewPager_my_receive, 5001);
        // The urge row is hidden for an executor.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_urge_container).getVisibility());
        AppTestSupport.clickText(detail, "开始");
        AppTestSupport.waitFor(() -> text(detail, R.id.tv_update_task).equals("完成"));
        // Starting changes only this executor's own state to working.
        assertEquals(TaskData.WORKING, ownState(5001, 101));
        AppTestSupport.clickText(detail, "完成");
        // completed: it can only be closed; the task works on while its other executor does
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.ll_update_container).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_close_container).getVisibility());
        assertEquals(TaskData.COMPLETED, ownState(5001, 101));
        // The task itself stays working while its other executor still works on it.
        assertEquals(TaskData.WORKING, server.data().tasks().task(5001).get("States").getAsInt());
        assertEquals("张伟 完成了任务 ", shownLog(detail).get(0));

        AppTestSupport.click(AppTestSupport.titleButton(detail, 0));
        // The detail's result goes back on the intent that opened it, so the list reloads.
        AppTestSupport.returnResult(tasks, opened, detail);
        View waiting = currentPage(tasks, R.id.viewPager_my_receive);
        // The completed task leaves the waiting page, and the tab titles follow the new counts.
        AppTestSupport.waitFor(() -> !ids(rows(waiting)).contains(5001L));
        AppTestSupport.waitFor(() -> stateTabs(tasks, 101, TaskData.RECEIVED)
                .equals(AppTestSupport.visibleTexts(tasks.findViewById(R.id.tab_states))));

        // a closed one can only be started again
        tapStateTab(tasks, 101, TaskData.RECEIVED, 3);
        Activity closed = openTask(tasks, R.id.viewPager_my_receive, 5015);
        assertEquals(View.GONE, closed.findViewById(R.id.ll_close_container).getVisibility());
        AppTestSupport.clickText(closed, "重新执行");
        AppTestSupport.waitFor(() -> text(closed, R.id.tv_update_task).equals("开始"));
        // Restarting a closed task puts it back to waiting, and the button offers starting again.
        assertEquals(TaskData.WAITING, server.data().tasks().task(5015).get("States").getAsInt());
    }

    @Test
    public void creatorUrgesAWaitingTaskAndTheLogShowsIt() {
        Activity tasks = openTaskMenu(AppTestSupport.openHome());
        AppTestSupport.clickText(tasks.findViewById(R.id.tab_types), "我发起的");
        Activity detail = openTask(tasks, R.id.viewPager_my_start, 5201);
        // Only the creator sees 催办; the toast and the newest log entry confirm it reached the
        // server.
        AppTestSupport.clickText(detail, "催办");
        AppTestSupport.waitFor(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.waitFor(() -> shownLog(detail).get(0).equals("张伟 催办了任务 "));
        assertEquals(storedLog(5201), shownLog(detail));
    }

    @Test
    public void remarkFromTheDetailIsAddedToTheTaskLog() {
        Activity tasks = openTasks(R.id.rl_working_container);
        Activity detail = openTask(tasks, R.id.viewPager_my_receive, 5003);
        int before = storedLog(5003).size();
        AppTestSupport.click(detail.findViewById(R.id.tv_add_remark));
        Activity remark = AppTestSupport.launch(AppTestSupport.waitForNextStarted(detail));
        AppTestSupport.type(remark, R.id.etComment, "已到达现场，正在采访");
        // The counter shows the remark's ten characters against a limit of 200.
        assertEquals("10/200", text(remark, R.id.tvCommentNum));
        AppTestSupport.clickText(remark, remark.getString(R.string.submit));
        AppTestSupport.waitFor(remark::isFinishing);
        assertEquals(before + 1, storedLog(5003).size());
        // The remark is stored as the newest log entry, after the action message.
        assertEquals("张伟 添加了备注 已到达现场，正在采访", storedLog(5003).get(0));
    }

    @Test
    public void closingATaskNeedsAReasonWhichIsOfferedNextTime() {
        Activity tasks = openTaskMenu(AppTestSupport.openHome());
        // The counts go to the side shown when they come: the first side's land first.
        AppTestSupport.settle();
        AppTestSupport.clickText(tasks.findViewById(R.id.tab_types), "我发起的");
        tapStateTab(tasks, 101, TaskData.STARTED, 1);
        Activity detail = openTask(tasks, R.id.viewPager_my_start, 5202);
        AppTestSupport.clickText(detail, "关闭");
        Intent closing = AppTestSupport.waitForNextStarted(detail);
        Activity close = AppTestSupport.launch(closing);
        // Title button 1 submits; with no reason the page only toasts and stays open.
        AppTestSupport.click(AppTestSupport.titleButton(close, 1));
        assertEquals(close.getString(R.string.close_content_empty), ShadowToast.getTextOfLatestToast());
        AppTestSupport.type(close, R.id.et_reason, "素材已够，提前结束");
        AppTestSupport.click(AppTestSupport.titleButton(close, 1));
        AppTestSupport.waitFor(close::isFinishing);
        assertEquals(TaskData.CLOSED, server.data().tasks().task(5202).get("States").getAsInt());
        assertEquals("张伟 关闭了任务 素材已够，提前结束", storedLog(5202).get(0));
        AppTestSupport.returnResult(detail, closing, close);
        // Back on the detail, a closed task offers only restarting.
        AppTestSupport.waitFor(() -> text(detail, R.id.tv_update_task).equals("重新执行"));

        // started again and closed again with the reason it remembers
        AppTestSupport.clickText(detail, "重新执行");
        AppTestSupport.waitFor(() -> text(detail, R.id.tv_update_task).equals("开始"));
        AppTestSupport.clickText(detail, "关闭");
        Intent closingAgain = AppTestSupport.waitForNextStarted(detail);
        Activity again = AppTestSupport.launch(closingAgain);
        // The reason used before is offered in a list; tapping it appends it with a ";".
        AppTestSupport.clickText(AppTestSupport.list(again.getWindow().getDecorView()), "素材已够，提前结束");
        assertEquals("素材已够，提前结束;", text(again, R.id.et_reason));
        AppTestSupport.click(AppTestSupport.titleButton(again, 1));
        AppTestSupport.waitFor(again::isFinishing);
        assertEquals("张伟 关闭了任务 素材已够，提前结束", storedLog(5202).get(0));
        // The restart is logged just below the second close.
        assertEquals("张伟 重新执行任务 ", storedLog(5202).get(1));

        // the reason tapped onto a text near the limit is cut at the limit
        AppTestSupport.returnResult(detail, closingAgain, again);
        AppTestSupport.waitFor(() -> text(detail, R.id.tv_update_task).equals("重新执行"));
        AppTestSupport.clickText(detail, "重新执行");
        AppTestSupport.waitFor(() -> text(detail, R.id.tv_update_task).equals("开始"));
        AppTestSupport.clickText(detail, "关闭");
        Activity third = AppTestSupport.launch(AppTestSupport.waitForNextStarted(detail));
        // MAX_REASON − 5 characters plus the nine-character reason and its ";" overshoot by five;
        // with a limit of 200, 195 + 10 = 205, and the field keeps 200.
        AppTestSupport.type(third, R.id.et_reason, String.join("", Collections.nCopies(TaskCloseActivity.MAX_REASON - 5, "字")));
        AppTestSupport.clickText(AppTestSupport.list(third.getWindow().getDecorView()), "素材已够，提前结束");
        assertEquals(TaskCloseActivity.MAX_REASON, text(third, R.id.et_reason).length());
    }

    @Test
    public void taskPlaceOpensInAMapAppAtTheConvertedPointAndNoAddressOnlyToasts() {
        // Registers a package under MapSkipUtil's Baidu map name, so the detail finds a map app to
        // open.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = MapSkipUtil.PACKAGE_NAME_BD;
        baiduMap.applicationInfo = new ApplicationInfo();
        baiduMap.applicationInfo.packageName = MapSkipUtil.PACKAGE_NAME_BD;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        Activity tasks = openTasks(R.id.rl_working_container);
        Activity detail = openTask(tasks, R.id.viewPager_my_receive, 5003);
        // the detail has its converted point once the app logs it
        AppTestSupport.waitFor(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.startsWith("高德转百度坐标成功")));
        AppTestSupport.click(detail.findViewById(R.id.iv_task_location));
        Intent map = AppTestSupport.waitForNextStarted(detail);
        // The stub's conversion of the task's point gives the coordinates the marker link must
        // start with.
        double[] point = BaiduMapSvr.gcj02ToBd09(30.2914, 120.1164);
        assertTrue(map.getDataString(), map.getDataString().startsWith(
                "baidumap://map/marker?location=" + point[0] + "," + point[1] + "&"));

        // Tab 0 is the waiting page, where task 5002 has no address.
        tapStateTab(tasks, 101, TaskData.RECEIVED, 0);
        Activity noAddress = openTask(tasks, R.id.viewPager_my_receive, 5002);
        AppTestSupport.click(noAddress.findViewById(R.id.iv_task_location));
        assertEquals(noAddress.getString(R.string.tips_empty_addrs), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultsAreAddedFromTheLibraryAndTheAlbumAndOneOpens() throws Exception {
        Activity tasks = openTasks(R.id.rl_working_container);
        Activity detail = openTask(tasks, R.id.viewPager_my_receive, 5003);
        int before = server.data().materials().taskHarvests(5003).size();

        // from the material library in select mode: an image and a video (a second image is picked
        // and let go again) come back in their two lists (result 12) and are saved
        AppTestSupport.click(rowOf(detail, R.id.recyclerView_harvest, 0));
        confirmDialog(detail.getString(R.string.harvest_pick_material));
        Intent picking = AppTestSupport.waitForNextStarted(detail);
        Activity library = AppTestSupport.launch(picking);
        View images = fragment(library, MaterialImgFragment.class).getView();
        View videos = fragment(library, MaterialVideoFragment.class).getView();
        AppTestSupport.waitFor(() -> rows(images).size() > 1 && rows(videos).size() > 0);
        // Image 0 is ticked, and image 1 is ticked and unticked, so only one image and one video
        // stay picked.
        AppTestSupport.click(row(images, 0).findViewById(R.id.flStatusWraper));
        AppTestSupport.click(row(images, 1).findViewById(R.id.flStatusWraper));
        AppTestSupport.click(row(images, 1).findViewById(R.id.flStatusWraper));
        AppTestSupport.clickText(library.findViewById(R.id.tab_types), "视频");
        AppTestSupport.click(row(videos, 0).findViewById(R.id.flStatusWraper));
        // The confirm button shows the picked count, here 2.
        AppTestSupport.clickText(library, "确定(2)");
        MaterialDetailEntity image = (MaterialDetailEntity) rows(images).get(0);
        MaterialDetailEntity video = (MaterialDetailEntity) rows(videos).get(0);
        assertEquals(12, shadowOf(library).getResultCode());
        Intent chosen = shadowOf(library).getResultIntent();
        // The class loader lets the extras unmarshal the MaterialDetailEntity parcels.
        chosen.setExtrasClassLoader(MaterialDetailEntity.class.getClassLoader());
        assertEquals(Arrays.asList(image.getId(), video.getId()), Arrays.asList(
                ((MaterialDetailEntity) chosen.getParcelableArrayListExtra("imgList").get(0)).getId(),
                ((MaterialDetailEntity) chosen.getParcelableArrayListExtra("videoList").get(0)).getId()));
        assertEquals(Arrays.asList(1, 1), Arrays.asList(chosen.getParcelableArrayListExtra("imgList").size(),
                chosen.getParcelableArrayListExtra("videoList").size()));
        AppTestSupport.returnResult(detail, picking, library);
        // Handing the library's result to the detail saves both picks as two new harvests.
        AppTestSupport.waitFor(() -> server.data().materials().taskHarvests(5003).size() == before + 2);
        Set<String> files = new HashSet<>();
        // The newest two harvests point to the picked image and video, compared as a set because
        // their order isn't fixed.
        server.data().materials().taskHarvests(5003).subList(0, 2).forEach(h -> files.add(h.get("MaterialsFile").getAsString()));
        assertEquals(new HashSet<>(Arrays.asList(image.getImgUrl(), video.getVideoUrl())), files);

        // from the album, uploaded in the background
        ServiceController<UploadService> uploads = AppTestSupport.uploadService();
        AppTestSupport.click(rowOf(detail, R.id.recyclerView_harvest, 0));
        confirmDialog(detail.getString(R.string.harvest_pick_photo));
        Intent pick = AppTestSupport.waitForNextStarted(detail);
        File result = photo(detail, "result.jpg");
        Intent picked = new Intent().setData(Uri.fromFile(result));
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, picked);
        // The upload service is started by hand and the main looper is run for a second, so the
        // background upload goes ahead.
        AppTestSupport.startUploadService(uploads);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The new tile's id stays 0 until its harvest is saved; a non-zero id means the upload
        // finished.
        AppTestSupport.waitFor(() -> ids(data(detail, R.id.recyclerView_harvest)).get(1) != 0);
        JsonObject uploaded = server.data().materials().taskHarvests(5003).get(0);
        assertEquals(before + 3, server.data().materials().taskHarvests(5003).size());
        // The new harvest is the server's newest and sits right after the add tile.
        assertEquals((Long) uploaded.get("Id").getAsLong(), ids(data(detail, R.id.recyclerView_harvest)).get(1));

        // and one opens
        AppTestSupport.click(rowOf(detail, R.id.recyclerView_harvest, 1));
        Intent view = AppTestSupport.waitForNextStarted(detail);
        // A picture tile opens ImageInfoActivity, carrying the harvest as its itemEntity parcel.
        assertEquals(ImageInfoActivity.class.getName(), view.getComponent().getClassName());
        view.setExtrasClassLoader(MaterialDetailEntity.class.getClassLoader());
        MaterialDetailEntity shown = view.getParcelableExtra("itemEntity");
        assertEquals(uploaded.get("Id").getAsLong(), shown.getId());
        // with the picture that was sent
        AppTestSupport.waitForPicture(AppTestSupport.launch(view).findViewById(R.id.ivImg),
                Files.readAllBytes(result.toPath()));
    }

    @Test
    public void resultsAreDeletedSeveralAtOnceAndOneByOneAndStayWhenTheDeleteFails() {
        Activity tasks = openTasks(R.id.rl_working_container);
        Activity detail = openTask(tasks, R.id.viewPager_my_receive, 5004);
        List<Long> results = ids(server.data().materials().taskHarvests(5004));
        // Eleven results are more than the grid shows, so the show-all tile appears.
        assertEquals(11, results.size());
        // the grid's twelve tiles: the add tile, ten results and the tile that shows them all
        RecyclerView grid = detail.findViewById(R.id.recyclerView_harvest);
        // Twelve tiles: the add tile, ten results and, at index 11, the show-all tile.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(4, ((HarvestData) data(detail, R.id.recyclerView_harvest).get(11)).getType());
        AppTestSupport.click(rowOf(detail, R.id.recyclerView_harvest, 11));
        Intent showing = AppTestSupport.waitForNextStarted(detail);
        Activity all = AppTestSupport.launch(showing);
        assertEquals(results, ids(rows(all.getWindow().getDecorView())));
        AppTestSupport.click(AppTestSupport.titleButton(all, 1));
        AppTestSupport.click(row(all.getWindow().getDecorView(), 0).findViewById(R.id.flStatusWraper));
        // while the backend is stopped the delete fails: the page stays and nothing goes
        AppTestSupport.click(all.findViewById(R.id.iv_delete));
        // The backend is stopped only for the confirm; finally restarts it even if the wait fails,
        // so later steps and tests reach the server.
        server.setStopped(true);
        try {
            confirmDialog("确认删除");
            AppTestSupport.waitFor(() -> all.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.setStopped(false);
        }
        // After the failure the page, its rows and the stored results are all unchanged.
        assertFalse(all.isFinishing());
        assertEquals(results, ids(rows(all.getWindow().getDecorView())));
        assertEquals(results, ids(server.data().materials().taskHarvests(5004)));
        // then it goes, with one more picked
        AppTestSupport.click(row(all.getWindow().getDecorView(), 1).findViewById(R.id.flStatusWraper));
        AppTestSupport.click(all.findViewById(R.id.iv_delete));
        confirmDialog("确认删除");
        // Rows 0 and 1 are deleted together: 11 − 2 leaves 9 rows, and the server keeps results 2
        // to 10.
        AppTestSupport.waitFor(() -> rows(all.getWindow().getDecorView()).size() == 9);
        assertEquals(results.subList(2, 11), ids(server.data().materials().taskHarvests(5004)));
        AppTestSupport.click(AppTestSupport.titleButton(all, 0));
        AppTestSupport.returnResult(detail, showing, all);
        // Nine results fit in the grid, so it holds them plus the add tile and no show-all tile:
        // 10 tiles.
        assertEquals(10, data(detail, R.id.recyclerView_harvest).size());

        // one by one, from its tile
        AppTestSupport.click(rowOf(detail, R.id.recyclerView_harvest, 1).findViewById(R.id.ivImgDelete));
        confirmDialog("确认删除");
        AppTestSupport.waitFor(() -> data(detail, R.id.recyclerView_harvest).size() == 9);
        assertEquals(results.subList(3, 11), ids(server.data().materials().taskHarvests(5004)));
    }
}
