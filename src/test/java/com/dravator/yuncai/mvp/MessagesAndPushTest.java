/*
 * Robolectric tests of the message pages and of push handling, driven from the home screen's inbox
 * and by feeding pass-through messages to PushManager. openFromInbox and back share the fields
 * home, started and inbox. A test therefore calls openFromInbox, or sets home and inbox itself,
 * before back can return a page's result to the home screen. Paged lists are driven with drag,
 * which scrolls the list to one end and then sends a finger drag to the refresh layout. grouped
 * builds the expected day-headed list from server data in the same row form that workRows reads
 * back from the page.
 */
package com.dravator.yuncai.mvp;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dravator.stubserver.StubData;
import com.dravator.stubserver.StubServer;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;
import com.dravator.yuncai.mvp.ui.home.fragment.MessageFragment;
import com.dravator.yuncai.mvp.ui.message.activity.MessageWorkActivity;
import com.dravator.yuncai.mvp.ui.user.activity.LoginActivity;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.yuncai.mvp.ui.work.activity.TaskDetailActivity;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the messages: public notices, work notifications, a message push and the forced logout
 * push, from the messages tab of the home screen and through the push stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class MessagesAndPushTest {
    private static StubServer server;

    /**
     * Set by openFromInbox or by the test itself, and read by back to hand a page's result to the
     * home screen.
     */
    private Activity home;
    /**
     * Checked after a page closes, for redraws and read marks.
     */
    private View inbox;
    /** The intent the tapped inbox row started. */
    private Intent started;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    /** The inbox of the messages tab, once loaded. */
    private static View inbox(Activity home) {
        View inbox = AppTestSupport.fragment(home, MessageFragment.class).getView();
        // Returns only once the inbox has at least one row, so callers can index rows straight
        // away.
        AppTestSupport.waitFor(() -> AppTestSupport.rows(inbox).size() > 0);
        return inbox;
    }

    /** Drags a finger over the list: up past its end (after scrolling there) or down from its top. */
    private static void drag(Activity page, boolean up) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Scrolling to the last item first lets an upward drag go past the end and load more;
        // position 0 puts the list at its top for a pull-down refresh.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        ShadowLooper.idleMainLooper();
        View refresh = page.findViewById(R.id.refreshLayout);
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        // The drag covers half the layout's height and is negative going up: for an 800-pixel
        // layout the finger moves from y 400 to 0, or from 400 to 800 when pulling down.
        float dy = up ? -refresh.getHeight() / 2f : refresh.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth of the distance, make a gradual drag; the up event
        // at 110 ms ends it at the full distance.
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Drains the looper so the refresh or load-more the drag set off gets under way.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in as user 101, taps the inbox row and returns the page it opens, with its title. */
    private Activity openFromInbox(int row, String title) {
        home = AppTestSupport.openHome();
        inbox = inbox(home);
        AppTestSupport.click(AppTestSupport.row(inbox, row));
        // Kept in started, so that back can hand the page's result to home against this intent.
        started = AppTestSupport.waitForNextStarted(home);
        Activity page = AppTestSupport.launch(started);
        assertTrue(AppTestSupport.visibleTexts(page).contains(title));
        return page;
    }

    /** Taps the page's back arrow and hands its result to the home screen, as the system does. */
    private void back(Activity page) {
        // Title button 0 is the back arrow, and tapping it must finish the page.
        AppTestSupport.click(AppTestSupport.titleButton(page, 0));
        assertTrue(page.isFinishing());
        AppTestSupport.returnResult(home, started, page);
    }

    /** Hands a pass-through message to the push stand-in, as Getui's channel would. */
    private static void push(long id, int objType, String title, String content) {
        JsonObject payload = new JsonObject();
        // Task and message ids are derived from the id, so each push is distinct, e.g. id 7 gives
        // task7 and message7.
        payload.addProperty("Id", id);
        payload.addProperty("ObjType", objType);
        payload.addProperty("Title", title);
        payload.addProperty("Content", content);
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task" + id);
        message.setMessageId("message" + id);
        message.setPayload(payload.toString().getBytes(StandardCharsets.UTF_8));
        // The delivery must report success, or the test stops here.
        assertTrue(PushManager.getInstance().deliverMessage(RuntimeEnvironment.getApplication(), message));
    }

    /**
     * The server sends user 102 a new message of the type and pushes it (ObjType 4). The other
     * tests read the messages of user 101.
     */
    private static void sendAndPush(int type, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("MessageType", type);
        message.addProperty("Title", title);
        message.addProperty("PushContent", title);
        // The object id depends on the type, e.g. type 8 gives 5108, so two pushes in one test
        // point at different objects.
        message.addProperty("ObjId", 5100 + type);
        message.addProperty("ContentTitle", title);
        message.addProperty("ReleaseName", "刘洋");
        // The server stores the message for user 102 and returns its PushId, which becomes the
        // push's Id.
        JsonObject sent = server.data().sendMessage(message, 102);
        push(sent.get("PushId").getAsLong(), 4, title, title);
    }

    /** The messages under a header with their day: the day of a header, the PushId of a message. */
    private static List<String> grouped(List<JsonObject> messages) {
        List<String> rows = new ArrayList<>();
        // The day starts empty, so the first message never matches and always opens a header.
        String day = "";
        for (JsonObject message : messages) {
            String time = message.get("PushTime").getAsString();
            // The trailing space makes the check match the whole day part, so a header opens only
            // when the day changes; e.g. times D1 10:00, D1 09:00, D2 18:00 give D1, id, id, D2,
            // id.
            if (!time.startsWith(day + " ")) {
                // The first ten characters of the time are its day.
                day = time.substring(0, 10);
                rows.add(day);
            }
            rows.add(message.get("PushId").getAsString());
        }
        return rows;
    }

    /** The work list's rows: the day of a header, the PushId of a message. */
    private static List<String> workRows(View page) {
        List<String> rows = new ArrayList<>();
        for (Object row : AppTestSupport.rows(page)) {
            MessageData message = (MessageData) row;
            // Item type -1 marks a header row whose PushTime holds the day, the same string that
            // grouped puts in a header.
            rows.add(message.getItemType() == -1 ? message.getPushTime() : String.valueOf(message.getPushId()));
        }
        return rows;
    }

    private static List<String> pushContents(List<?> rows) {
        List<String> contents = new ArrayList<>();
        for (Object row : rows) {
            contents.add(((MessageData) row).getPushContent());
        }
        return contents;
    }

    @Test
    public void noticesArePagedAndBackRedrawsTheInbox() {
        Activity notices = openFromInbox(3, "系统公告");

        // The server's notices for user 101 with type 1; their contents, in order, are what the
        // page must show once every page has loaded.
        List<JsonObject> seeded = server.data().messages(101, 1);
        List<String> expected = new ArrayList<>();
        for (JsonObject notice : seeded) {
            expected.add(notice.get("PushContent").getAsString());
        }
        View page = notices.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> AppTestSupport.rows(page).size() == StubData.PAGE_SIZE);
        drag(notices, true);
        // A single load-more brings the rest, so the seeded notices fit in two pages.
        AppTestSupport.waitFor(() -> AppTestSupport.rows(page).size() == seeded.size());
        assertEquals(expected, pushContents(AppTestSupport.rows(page)));
        // A further drag finds nothing new: the no-more-data toast appears and the row count stays
        // the same.
        drag(notices, true);
        AppTestSupport.waitFor(() -> notices.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(seeded.size(), AppTestSupport.rows(page).size());

        // A one-element array lets the anonymous observer set a flag the test can read; onChanged
        // fires on a whole data-set change.
        boolean[] redrawn = {false};
        AppTestSupport.list(inbox).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        back(notices);
        assertTrue(redrawn[0]);
    }

    @Test
    public void workNotificationsAreGroupedByDayPagedAndOpenTheirTask() {
        Activity work = openFromInbox(0, "任务消息");

        // Each day's messages, newest first, under a header with the day; ten messages a page.
        List<JsonObject> messages = server.data().messages(101, 4);
        List<String> expected = grouped(messages);
        // The rows of the first page: its ten messages plus a header for each day among them.
        int pageOne = grouped(messages.subList(0, StubData.PAGE_SIZE)).size();
        View page = work.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> AppTestSupport.rows(page).size() == pageOne);
        drag(work, true);
        // After one load-more the page equals the full grouped list, so a day that runs on into
        // the second page gets no second header.
        AppTestSupport.waitFor(() -> AppTestSupport.rows(page).size() == expected.size());
        assertEquals(expected, workRows(page));
        // The message right under a day, a page's last one too, hides its divider.
        List<?> rows = AppTestSupport.rows(page);
        for (int i = 1; i < rows.size(); i++) {
            // The first argument is only the failure message; row i must be marked first exactly
            // when the row before it is a header.
            assertEquals(expected.get(i), ((MessageData) rows.get(i - 1)).getItemType() == -1,
                    ((MessageData) rows.get(i)).isFirst());
        }

        // Pulling down reloads the first page, which starts with its day again.
        drag(work, false);
        AppTestSupport.waitFor(() -> AppTestSupport.rows(page).size() == pageOne);
        // The pull-down replaces the rows with the first page again, header first, instead of
        // adding to them.
        assertEquals(expected.subList(0, pageOne), workRows(page));

        // Row 1 is the first message under the first header; it opens task 5001.
        AppTestSupport.click(AppTestSupport.row(page, 1));
        Intent task = AppTestSupport.waitForNextStarted(work);
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(5001L, task.getLongExtra("KEY_TASK_ID", -1));
        assertEquals("任务详情", AppTestSupport.visibleTexts(AppTestSupport.launch(task)).get(0));

        assertEquals(View.VISIBLE, AppTestSupport.row(inbox, 0).findViewById(R.id.v_read_flag).getVisibility());
        back(work);
        // Only once the work page's result reaches home does the task row of the inbox turn read.
        assertEquals(View.INVISIBLE, AppTestSupport.row(inbox, 0).findViewById(R.id.v_read_flag).getVisibility());
    }

    @Test
    public void workNotificationsOfOneDayStartWithTheirDayAfterPullingDown() {
        // 王强's topic messages are of one day.
        home = AppTestSupport.loginAndOpenHome("13800000003", "abc12345");
        inbox = inbox(home);
        List<?> latest = AppTestSupport.rows(inbox);
        for (int i = 0; i < latest.size(); i++) {
            // Every type 16 row is tapped; the page that opens is launched below.
            if (((MessageData) latest.get(i)).getMessageType() == 16) {
                AppTestSupport.click(AppTestSupport.row(inbox, i));
            }
        }
        Activity work = AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
        List<String> expected = grouped(server.data().messages(103, 16));
        // One header and one message.
        assertEquals(2, expected.size());
        View page = work.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> workRows(page).equals(expected));
        boolean[] reloaded = {false};
        // The observer watches the work page's own list, so its flag marks the end of the reload.
        AppTestSupport.list(page).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        drag(work, false);
        AppTestSupport.waitFor(() -> reloaded[0]);
        // After the pull-down the single day still heads its message: the header is neither
        // dropped nor repeated.
        assertEquals(expected, workRows(page));
    }

    @Test
    public void messagePushNotifiesOnlyAllowedTypesRefreshesInboxAndOpensItsList() {
        // User 102 is the user that sendAndPush sends to.
        home = AppTestSupport.loginAndOpenHome("13800000002", "654321");
        inbox = inbox(home);
        // The user has switched task messages off; news messages stay on.
        DataHelper.setBooleanSF(home, "setting_task", false);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);

        sendAndPush(4, "新的采访任务");
        sendAndPush(8, "稿件已签发");
        // Both messages reach the inbox, newest at the top, including the one whose type is
        // switched off.
        AppTestSupport.waitFor(() -> "稿件已签发".equals(AppTestSupport.text(AppTestSupport.row(inbox, 0), R.id.tv_title)));
        AppTestSupport.waitFor(() -> "新的采访任务".equals(AppTestSupport.text(AppTestSupport.row(inbox, 1), R.id.tv_title)));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Only the news message raises a notification, so the setting silences the notification
        // alone and not the inbox entry.
        assertEquals(1, shown.size());
        assertEquals("稿件已签发", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Tapping it opens the home screen with the push, which opens the list of news messages.
        Activity opened = AppTestSupport.launch(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        Intent list = AppTestSupport.waitForNextStarted(opened);
        assertEquals(MessageWorkActivity.class.getName(), list.getComponent().getClassName());
        // Type 8 from the push selects the list of news messages.
        assertEquals(8, list.getIntExtra("KEY_MESSAGE_TYPE", -1));
    }

    @Test
    public void loginElsewherePushShowsDialogLogsOutAndOpensLogin() {
        home = AppTestSupport.openHome();
        String token = YUtils.getToken(home);
        // Before the logout push, the logged-in token maps to user 101 on the server.
        assertEquals(Long.valueOf(101), server.data().userIdOfToken(token));

        push(0, 2, "异地登录", "您的账号在其他设备登录");
        // The push starts the home screen again through the application, so the next started
        // activity is read from the application.
        Activity again = AppTestSupport.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(HomeActivity.class, again.getClass());
        CommonDialog dialog = (CommonDialog) again.getFragmentManager().findFragmentByTag("HomeActivity");
        assertTrue(AppTestSupport.visibleTexts(dialog.getView()).contains("异地登录"));
        // The stored user is already cleared while the dialog is showing, before anything is
        // confirmed.
        assertNull(YUtils.getLastUserEntity(again));

        AppTestSupport.click(dialog.getView().findViewById(R.id.tv_confirm));
        Intent login = AppTestSupport.waitForNextStarted(again);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Confirming opens the login page and finishes this home screen.
        assertTrue(again.isFinishing());
        // The server drops the token only some time after the confirm, so the test waits for it.
        AppTestSupport.waitFor(() -> server.data().userIdOfToken(token) == null);
    }
}
