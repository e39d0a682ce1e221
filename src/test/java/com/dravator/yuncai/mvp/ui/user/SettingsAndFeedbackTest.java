/*
 * Robolectric tests of the Me tab: sending feedback, cancelling it, logging out, and the message
 * notification switches. Each test logs in with a seeded phone through openFromMine. openFromMine
 * remembers the home screen in a field, so a test can open another row from it later. Results are
 * checked on the stub server (feedbacksOf filters the stored feedback by user id, and the session
 * token is looked up), in YUtils and in the saved preferences read through DataHelper. dialogOf
 * finds the confirm dialog as a fragment tagged with the activity's simple name, and tap sends raw
 * touch events to toggle the switches.
 */
package com.dravator.yuncai.mvp.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravator.stubserver.StubServer;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.ui.user.activity.FeedBackActivity;
import com.dravator.yuncai.mvp.ui.user.activity.LoginActivity;
import com.dravator.yuncai.mvp.ui.user.activity.SettingActivity;
import com.dravator.yuncai.mvp.ui.user.activity.SettingMessageActivity;
import com.dravator.yuncai.mvp.ui.widget.SwitchButton;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the Me tab: send feedback, settings and log out, message notification switches.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndFeedbackTest {
    /**
     * The same stub server for every test in the class; it holds the stored feedback and the
     * session tokens.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    /** The home screen of the last openFromMine. */
    private Activity home;

    /** Logs in, shows the Me tab and taps its row; returns the screen the row opens. */
    private Activity openFromMine(String phone, String pwd, int rowId) {
        // Kept in the home field because the feedback-cancel test reopens the feedback row from
        // this screen after the first feedback screen closes.
        home = AppTestSupport.loginAndOpenHome(phone, pwd);
        // The tab is found by its label from R.string.home_tab_mine, so it follows the current
        // locale's string.
        AppTestSupport.clickText(home, home.getString(R.string.home_tab_mine));
        AppTestSupport.click(home.findViewById(rowId));
        // Returns the launched activity for the next intent that home starts, that is, the screen
        // behind the tapped row.
        return AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
    }

    private static List<JsonObject> feedbacksOf(long userId) {
        List<JsonObject> list = server.data().feedbacks();
        // Keeps only entries whose UserId matches; the pairings shown are phone 13800000001 with
        // user 101, 13800000002 with 102 and 13800000003 with 103.
        list.removeIf(f -> f.get("UserId").getAsLong() != userId);
        return list;
    }


    /** The CommonDialog the activity shows, or null. */
    private static CommonDialog dialogOf(Activity activity) {
        // Uses the framework FragmentManager (android.app), and the tag is the activity's simple
        // name, for example "FeedBackActivity".
        android.app.Fragment f = activity.getFragmentManager()
                .findFragmentByTag(activity.getClass().getSimpleName());
        // A fragment that is no longer added counts as no dialog, so a dismissed dialog reads as
        // null.
        return f instanceof CommonDialog && f.isAdded() ? (CommonDialog) f : null;
    }

    /** Taps the view with a finger: down and up at its centre. */
    private static void tap(View view) {
        // Both events share the same down time; the up event comes 50 ms later, which together
        // make one tap.
        long now = SystemClock.uptimeMillis();
        // The centre is in the view's own coordinates, as dispatchTouchEvent expects.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper lets the toggle and anything it posts finish before the caller
        // checks the state.
        ShadowLooper.idleMainLooper();
    }

    // ---- 7. Send feedback

    @Test
    public void feedbackFromMineIsStoredAndScreenCloses() {
        Activity feedback = openFromMine("13800000002", "654321", R.id.rlFeedBack);
        assertTrue(feedback instanceof FeedBackActivity);
        AppTestSupport.type(feedback, R.id.etComment, "希望增加夜间模式");
        // The text has 8 characters, so the counter reads "8/200" against the 200-character limit.
        assertEquals("8/200", ((TextView) feedback.findViewById(R.id.tvCommentNum)).getText().toString());
        AppTestSupport.clickText(feedback, feedback.getString(R.string.submit));

        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.tips_feedback_succ), ShadowToast.getTextOfLatestToast());
        // The last entry for user 102 is taken as the one just sent.
        List<JsonObject> sent = feedbacksOf(102);
        assertEquals("希望增加夜间模式", sent.get(sent.size() - 1).get("UploadContent").getAsString());
    }

    @Test
    public void emptyFeedbackIsNotSent_longTextIsCutAt200() {
        Activity feedback = openFromMine("13800000003", "abc12345", R.id.rlFeedBack);
        // The count taken before the taps lets the check below show that exactly one feedback was
        // added.
        int before = feedbacksOf(103).size();
        // This submit runs with the field empty and must send nothing.
        AppTestSupport.clickText(feedback, feedback.getString(R.string.submit));

        StringBuilder text = new StringBuilder();
        // Builds 230 characters cycling a to z (i % 26 wraps after 'z'), which is 30 more than the
        // limit.
        for (int i = 0; i < 230; i++) {
            text.append((char) ('a' + i % 26));
        }
        AppTestSupport.type(feedback, R.id.etComment, text.toString());
        // The field itself keeps only 200 characters, and the counter reaches its maximum
        // "200/200".
        assertEquals(200, ((EditText) feedback.findViewById(R.id.etComment)).length());
        assertEquals("200/200", ((TextView) feedback.findViewById(R.id.tvCommentNum)).getText().toString());
        AppTestSupport.clickText(feedback, feedback.getString(R.string.submit));

        AppTestSupport.waitFor(feedback::isFinishing);
        List<JsonObject> sent = feedbacksOf(103);
        // Only the second tap sent something (the server would have refused an empty one with a
        // message), and only the first 200 characters.
        assertFalse(ShadowToast.showedToast("反馈内容不能为空"));
        assertEquals(before + 1, sent.size());
        assertEquals(text.substring(0, 200), sent.get(sent.size() - 1).get("UploadContent").getAsString());
    }

    @Test
    public void refusedFeedbackShowsServerMessageAndKeepsText() {
        Activity feedback = openFromMine("13800000003", "abc12345", R.id.rlFeedBack);
        // Unlike an empty field, whitespace-only text is sent, and the server's refusal comes back
        // as a toast.
        AppTestSupport.type(feedback, R.id.etComment, "   ");
        AppTestSupport.clickText(feedback, feedback.getString(R.string.submit));

        AppTestSupport.waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        // On refusal the screen stays open and keeps the text exactly, spaces included.
        assertEquals("   ", ((EditText) feedback.findViewById(R.id.etComment)).getText().toString());
    }

    @Test
    public void cancelWithTextAsksFirst_withoutTextCloses() {
        Activity feedback = openFromMine("13800000001", "123456", R.id.rlFeedBack);
        AppTestSupport.type(feedback, R.id.etComment, "写了一半");
        AppTestSupport.clickText(feedback, feedback.getString(R.string.cancel));
        // With text in the field, cancel shows the confirm dialog instead of closing the screen.
        CommonDialog dialog = dialogOf(feedback);
        assertNotNull(dialog);
        assertFalse(feedback.isFinishing());

        // Staying keeps the text; confirming leaves.
        AppTestSupport.click(dialog.getView().findViewById(R.id.tv_cancel));
        assertNull(dialogOf(feedback));
        assertEquals("写了一半", ((EditText) feedback.findViewById(R.id.etComment)).getText().toString());
        AppTestSupport.clickText(feedback, feedback.getString(R.string.cancel));
        // A fresh dialogOf is needed because the earlier dialog was dismissed; its confirm button
        // closes the screen.
        AppTestSupport.click(dialogOf(feedback).getView().findViewById(R.id.tv_confirm));
        assertTrue(feedback.isFinishing());

        // The screen is reopened from the remembered home screen; with the field empty, cancel
        // closes it without asking.
        AppTestSupport.click(home.findViewById(R.id.rlFeedBack));
        Activity empty = AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
        AppTestSupport.clickText(empty, empty.getString(R.string.cancel));
        assertNull(dialogOf(empty));
        assertTrue(empty.isFinishing());
    }

    // ---- 8. Settings and log out

    @Test
    public void logOutUnbindsSessionClearsUserAndOpensLogin() {
        Activity settings = openFromMine("13800000001", "123456", R.id.rlSetting);
        assertTrue(settings instanceof SettingActivity);
        String token = YUtils.getToken(settings);
        // Before logging out, the token held by YUtils maps to user 101 on the server.
        assertEquals(Long.valueOf(101), server.data().userIdOfToken(token));

        AppTestSupport.click(settings.findViewById(R.id.btnLoginOut));
        CommonDialog dialog = dialogOf(settings);
        assertNotNull(dialog);
        AppTestSupport.click(dialog.getView().findViewById(R.id.tv_confirm));

        // Confirming starts the login screen and finishes both the settings screen and the home
        // screen beneath it.
        Intent login = AppTestSupport.waitForNextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        AppTestSupport.waitFor(home::isFinishing);
        // After logout the server no longer knows the token and no last user is stored locally.
        assertNull(server.data().userIdOfToken(token));
        assertNull(YUtils.getLastUserEntity(settings));
    }

    // ---- 9. Message notification switches

    @Test
    public void eachSwitchIsSavedUnderItsKeyAndShownAgain() {
        // The two arrays are parallel: index i pairs a switch's view id with its preference key,
        // and index 0 is mute.
        int[] ids = {R.id.sbtnMute, R.id.sbtnNews, R.id.sbtnChoose, R.id.sbtnTask, R.id.sbtnAction, R.id.sbtnSystem};
        String[] keys = {"setting_mute", "setting_news", "setting_choose", "setting_task", "setting_action",
                "setting_system"};
        Activity settings = openFromMine("13800000002", "654321", R.id.rlSetting);
        AppTestSupport.click(settings.findViewById(R.id.rlMessage));
        Activity messages = AppTestSupport.launch(AppTestSupport.waitForNextStarted(settings));
        assertTrue(messages instanceof SettingMessageActivity);

        // Mute starts off, every kind of message on; a tap turns each the other way and saves it.
        for (int i = 0; i < ids.length; i++) {
            SwitchButton button = messages.findViewById(ids[i]);
            // The key is the failure message; mute (i == 0) starts unchecked and every other
            // switch starts checked.
            assertEquals(keys[i], i != 0, button.isChecked());
            tap(button);
            assertEquals(keys[i], i == 0, button.isChecked());
            // The default passed is the switch's starting value, so this passes only if the
            // toggled value was actually saved.
            assertEquals(keys[i], i == 0, DataHelper.getBooleanSF(messages, keys[i], i != 0));
        }

        // The settings screen is still open, so its message row opens a new screen that must read
        // the saved values.
        AppTestSupport.click(settings.findViewById(R.id.rlMessage));
        Activity again = AppTestSupport.launch(AppTestSupport.waitForNextStarted(settings));
        for (int i = 0; i < ids.length; i++) {
            assertEquals(keys[i], i == 0, ((SwitchButton) again.findViewById(ids[i])).isChecked());
        }
    }
}
