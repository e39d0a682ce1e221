package com.dravator.yuncai.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alivc.rtc.AliRtcEngine;
import com.dravator.stubserver.CallData;
import com.dravator.stubserver.StubServer;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.user.IUser;
import com.dravator.yuncai.mvp.ui.home.fragment.CommunicateFragment;
import com.dravator.yuncai.mvp.ui.user.activity.VideoCallActivity;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the video calls: calling a colleague from the contacts, holding the call, answering an
 * incoming call, the caller hanging up and the call status the app reports. The colleagues'
 * phones are played by requests to the backend replacement and by the call engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class VideoCallTest {
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String ASK_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static StubServer server;
    private static CallData calls;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
        calls = server.data().calls();
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    /** Shows the contacts tab of the home screen, loaded; returns its list. */
    private static View contacts(Activity home) {
        AppTestSupport.clickText(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_communicate));
        View contacts = AppTestSupport.fragment(home, CommunicateFragment.class).getView();
        AppTestSupport.waitFor(() -> AppTestSupport.rows(contacts).size() > 0);
        return AppTestSupport.list(contacts);
    }

    /** Taps the department row and returns its page, once it shows the person. */
    private static Activity department(Activity from, View list, String title, String person) {
        AppTestSupport.clickText(list, title);
        Activity page = AppTestSupport.launch(AppTestSupport.waitForNextStarted(from));
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page).contains(person));
        return page;
    }

    /** Taps the person and waits for the message the app shows; no call page is opened. */
    private static void refused(Activity page, String person, String message) {
        AppTestSupport.clickText(page, person);
        AppTestSupport.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            assertEquals(ASK_PERMISSIONS, next.getAction());
        }
    }

    /** The person at the phone allows the camera, microphone and storage the call page asks for. */
    private static void allowCallPermissions(Activity page) {
        ShadowActivity.IntentForResult ask;
        do {
            ask = shadowOf(page).getNextStartedActivityForResult();
        } while (!ASK_PERMISSIONS.equals(ask.intent.getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", CALL_PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[3]);
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_OK, answer);
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L));
    }

    /**
     * Lets the call page's time pass for real (its answer wait and heartbeat are timers on their
     * own threads), one heartbeat at a time: each arrives within 10 s of the one before.
     */
    private static void callGoesOn(long userId, int seconds) {
        for (int s = 0; s < seconds; s += 10) {
            int reports = calls.reports(userId).size();
            AppTestSupport.waitFor(() -> calls.reports(userId).size() > reports);
        }
    }

    private static String status(long userId) {
        JsonObject status = calls.status(userId);
        return status == null ? "4" : status.get("status").getAsString();
    }

    /** The channel of the user's reported call, once the user reports the status in it. */
    private static String channelOnceStatus(long userId, String status) {
        JsonObject[] last = new JsonObject[1];
        AppTestSupport.waitFor(() -> (last[0] = calls.status(userId)) != null
                && status.equals(last[0].get("status").getAsString()) && last[0].has("channelId"));
        return last[0].get("channelId").getAsString();
    }

    /** Waits for the user's last call push: the type, in the channel, from the sender. */
    private static void waitForPush(long to, int type, String channel, long from) {
        AppTestSupport.waitFor(() -> {
            List<JsonObject> pushes = calls.pushes(to);
            JsonObject last = pushes.isEmpty() ? null : pushes.get(pushes.size() - 1);
            return last != null && last.get("ObjType").getAsInt() == type
                    && channel.equals(last.get("ChannelId").getAsString()) && last.get("UserId").getAsLong() == from;
        });
    }

    private static int imageOf(Activity page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A request of a colleague's phone to the backend replacement; returns its JSON answer. */
    private static JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject callPush(long from, long to, String channel, String key, int type) {
        JsonObject push = new JsonObject();
        push.addProperty("formUserId", from);
        push.addProperty("toUserId", to);
        push.addProperty("channelId", channel);
        push.addProperty("channelKey", key);
        push.addProperty("objtype", type);
        return push;
    }

    /**
     * The colleague's phone calls this one's user: a token for a new channel, status 2 in it,
     * joined and publishing, and the invite pushed. Returns {channel, key}.
     */
    private static String[] callFrom(long from, long to) {
        JsonObject token = new JsonObject();
        token.addProperty("userId", from);
        token.addProperty("ChannelID", "");
        JsonObject info = post("/live/client/token", token).getAsJsonObject("data");
        String channel = info.get("channel").getAsString();
        JsonObject status = new JsonObject();
        status.addProperty("userId", from);
        status.addProperty("status", 2);
        status.addProperty("channelId", channel);
        status.addProperty("connectionUserIds", String.valueOf(to));
        post("/live/user/updateStatus", status);
        AliRtcEngine.remoteUserJoined(channel, String.valueOf(from));
        String key = info.get("key").getAsString();
        assertEquals("1", post("/Service/UserSvr.svc/SendVideoCall", callPush(from, to, channel, key, 1)).get("Status").getAsString());
        return new String[]{channel, key};
    }

    /**
     * Waits for user 101 to report 3 after its first `earlier` reports: the hang-up's report and
     * the heartbeat sent as the page opened may land in either order.
     */
    private static void hangUpReported(int earlier) {
        AppTestSupport.waitFor(() -> calls.reports(101).stream().skip(earlier)
                .anyMatch(report -> "3".equals(report.get("status").getAsString())));
    }

    /** The invite reaches the home screen, which opens the answer page; once the caller shows on it. */
    private static Activity answerPage() {
        Intent[] pushed = new Intent[1];
        AppTestSupport.waitFor(() -> (pushed[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Activity home = AppTestSupport.launch(pushed[0]);
        Activity answer = AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
        ViewGroup small = answer.findViewById(R.id.fl_SmallVideoContainer);
        AppTestSupport.waitFor(() -> small.getChildCount() > 0);
        return answer;
    }

    // ---- 1. Start a call from the contacts

    @Test
    public void tappingAnIdleColleagueOpensTheCallPage() {
        Activity home = AppTestSupport.openHome();
        AppTestSupport.clickText(contacts(home), "赵敏");

        Intent call = AppTestSupport.waitForNextStarted(home);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra(VideoCallActivity.BUNDLE_KEY_STATUS, false));
        IUser callee = call.getParcelableExtra(VideoCallActivity.BUNDLE_KEY_ON_CALL_USER);
        assertEquals(201, callee.userId());
        assertEquals("赵敏", callee.userNickName());
    }

    @Test
    public void offlineSelfAndBusyColleaguesGetTheirMessageAndNoCall() throws InterruptedException {
        Activity home = AppTestSupport.openHome();
        Activity interviews = department(home, contacts(home), "采访部", "刘洋");
        refused(interviews, "刘洋", "对方处于app离线中，请稍后再试！");
        Thread.sleep(810); // the list ignores a tap within 800 ms of the one before
        Activity politics = department(interviews, interviews.findViewById(R.id.recyclerView), "时政组", "孙丽");
        refused(politics, "张伟", politics.getString(R.string.no_support_to_self));
        Thread.sleep(810);
        refused(politics, "孙丽", "对方处于通话占线中，请稍后再试！");
    }

    // ---- 2. Hold a call as the caller

    @Test
    public void callerInvitesJoinsOnceAllowedMutesSwitchesCameraAndTimesOut() {
        Activity home = AppTestSupport.openHome();
        AppTestSupport.clickText(contacts(home), "赵敏");
        Activity call = AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));

        // The token comes while the page still asks for the camera: status 2 and the invite.
        String channel = channelOnceStatus(101, "2");
        waitForPush(201, 1, channel, 101);
        int reports = calls.reports(101).size();
        allowCallPermissions(call);
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(call).contains("正在等待对方接听..."));
        AppTestSupport.waitFor(() -> calls.reports(101).size() > reports); // the first heartbeat
        assertTrue(AppTestSupport.visibleTexts(call).contains("赵敏"));

        AppTestSupport.click(call.findViewById(R.id.ll_callMute));
        assertEquals(R.drawable.video_call_mute, imageOf(call, R.id.iv_callMute));
        AppTestSupport.click(call.findViewById(R.id.ll_callCamera));
        assertEquals(R.drawable.video_call_close_camera, imageOf(call, R.id.iv_callCamera));
        AppTestSupport.click(call.findViewById(R.id.iv_callSelectCamera));
        assertEquals(AliRtcEngine.AliRTCCameraType.AliRTCCameraBack,
                AliRtcEngine.getInstance(call).getCurrentCameraType());

        callGoesOn(101, 30);
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(call).contains("对方手机可能不在身边，建议\n稍后尝试"));
        assertEquals("2", status(101));
        int waiting = calls.reports(101).size();
        callGoesOn(101, 30);
        AppTestSupport.waitFor(() -> "连接超时，呼叫结束".equals(ShadowToast.getTextOfLatestToast()));
        waitForPush(201, 8, channel, 101);
        // The hang-up reports 3; the last heartbeat, due at the same moment, may land either side of it.
        hangUpReported(waiting);
        idleFor(2);
        assertTrue(call.isFinishing());
    }

    // ---- 3. Answer an incoming call

    @Test
    public void incomingCallShowsTheCallerAndIsRejectedOrAccepted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
        AppTestSupport.openHome();

        String[] first = callFrom(206, 101);
        Activity answer = answerPage();
        int ringing = calls.reports(101).size();
        assertTrue(AppTestSupport.visibleTexts(answer).containsAll(List.of("吴磊", "邀请您视频通话...")));
        AppTestSupport.click(answer.findViewById(R.id.ll_answerHangUp));
        assertEquals("通话已拒绝", ShadowToast.getTextOfLatestToast());
        waitForPush(206, 8, first[0], 101);
        hangUpReported(ringing);
        idleFor(2);
        assertTrue(answer.isFinishing());

        String[] second = callFrom(206, 101);
        Activity accepted = answerPage();
        AppTestSupport.click(accepted.findViewById(R.id.ll_answerAccept));
        assertEquals("已接通", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.ll_callTimeInfo).getVisibility());
        assertEquals(second[0], channelOnceStatus(101, "1"));
    }

    // ---- 4. The caller hangs up

    @Test
    public void callerHangingUpEndsTheCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
        AppTestSupport.openHome();
        String[] call = callFrom(206, 101);
        Activity answer = answerPage();
        int ringing = calls.reports(101).size();

        post("/Service/UserSvr.svc/SendVideoCall", callPush(206, 101, call[0], call[1], 8));
        AppTestSupport.waitFor(() -> "对方已挂断，通话结束".equals(ShadowToast.getTextOfLatestToast()));
        hangUpReported(ringing);
        idleFor(2);
        assertTrue(answer.isFinishing());
    }

    // ---- 5. Call status

    @Test
    public void statusIsIdleOnStartCallingThenTalkingWithHeartbeatAndOfflineOnLeaving() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
        Activity home = AppTestSupport.loginAndOpenHome("13800000003", "abc12345");
        AppTestSupport.waitFor(() -> "3".equals(status(103)));

        AppTestSupport.clickText(contacts(home), "赵敏");
        Activity call = AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
        String channel = channelOnceStatus(103, "2");
        AliRtcEngine.remoteUserJoined(channel, "201");
        assertEquals(channel, channelOnceStatus(103, "1"));
        callGoesOn(103, 10);
        assertEquals("1", status(103));

        AppTestSupport.click(call.findViewById(R.id.ll_callOff));
        AppTestSupport.waitFor(() -> "3".equals(status(103)));

        AppTestSupport.clickText(home, home.getString(R.string.home_tab_mine));
        AppTestSupport.click(home.findViewById(R.id.rlSetting));
        Activity settings = AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
        AppTestSupport.click(settings.findViewById(R.id.btnLoginOut));
        CommonDialog dialog = (CommonDialog) settings.getFragmentManager().findFragmentByTag("SettingActivity");
        AppTestSupport.click(dialog.getView().findViewById(R.id.tv_confirm));
        AppTestSupport.waitFor(() -> "4".equals(status(103)));
    }
}
