/*
 * Receives push messages from the Getui SDK and routes each one by its decoded type.
 * onReceiveMessageData acknowledges the message, parses the payload into a PushItem, then either
 * shows a dialog, asks PushServicePresenter for message details, posts a hang-up event, or opens
 * the home activity. Detail results return through handleMessagePushDetailData, which shows a
 * notification only if the user's settings allow that message type. The task and message ids from
 * the latest message are kept in fields so the later callback and the launch intent can reuse
 * them.
 */
package com.dravator.yuncai.mvp.ui.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.push.BasePushItem;
import com.dravator.xinhuasdk.push.GetuiIntentService;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.event.CallHangUpEvent;
import com.dravator.yuncai.event.RefreshMessageEvent;
import com.dravator.yuncai.mvp.HomeActivity;
import com.dravator.yuncai.mvp.contract.push.PushServiceContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.presenter.push.PushServicePresenter;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

public class PushService extends GetuiIntentService<PushItem> implements PushServiceContract.View {

    private PushServicePresenter mPushPresenter;
    /**
     * Overwritten on every incoming message, so a slow detail reply may be paired with the ids of
     * a newer message.
     */
    private String taskid;
    private String messageid;

    @Override
    public void onCreate() {
        super.onCreate();
        mPushPresenter = new PushServicePresenter(this, this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public String getFirstActivity() {
        return HomeActivity.class.getName();
    }

    @Override
    public BasePushItem getItemFromJson(String json) {
        // Gson returns null for empty input; malformed JSON is also returned as null. The caller
        // checks for null.
        try {
            return new Gson().fromJson(json, PushItem.class);
        } catch (JsonParseException e) {
            Timber.tag(TAG).w("invalid push payload: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        super.onReceiveClientId(context, clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        taskid = msg.getTaskId();
        messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String cid = msg.getClientId();
        // 回执上报成功 返回 true, 失败 false
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Timber.tag(TAG).w("do_answer sendFeedbackMessage = " + (result ? "success" : "failed"));
        Timber.tag(TAG).w("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkgName + "\ncid = " + cid);

        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            String data = new String(payload);
            Timber.tag(TAG).w("receiver payload = " + data);
            BasePushItem item = getItemFromJson(data);
            // A payload without content is dropped, as is one without a stored logged-in user just
            // below.
            if (item == null || item.getContent() == null) {
                return;
            }
            Activity currentActivity = HBaseApplication.getInstance().getAppComponent().appManager().getCurrentActivity();
            if (YUtils.getLastUserEntity(context) == null) {
                return;
            }
            // The dialog path needs a live foreground activity; PushItem answers false to
            // isShowGetuiDialog, so its items move on to the type checks.
            if (currentActivity != null && !currentActivity.isFinishing() && item.isShowGetuiDialog()) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGetuiDialog(currentActivity, item);
                    }
                });
            } else if (item.isNewsNotification()) {
                // The notification is deferred until the presenter returns the message details to
                // handleMessagePushDetailData.
                mPushPresenter.getMessagePushDetail(item);
            } else {
                if (item instanceof PushItem) {
                    // A hang-up (ObjType 8) only posts an event and returns, so it never opens the
                    // home screen; ObjType 1 or 2 falls through to skip2FirstActivity.
                    if (((PushItem) item).getObjType() == PushItem.PUSH_TYPE_VIDEO_OFF) {
                        EventBus.getDefault().post(new CallHangUpEvent());
                        return;
                    }
                }
                skip2FirstActivity(item);
            }
        }
    }

    @Override
    public void handleMessagePushDetailData(BasePushItem item, BaseResult<PushMessageDetailData> result) {
        // Both the notification and the refresh event depend on a successful reply and on
        // getMessagePermission agreeing.
        if (result.isSuccess()) {
            if (getMessagePermission(result.getData())) {
                notification(item, taskid, messageid);
                EventBus.getDefault().post(new RefreshMessageEvent());
            }
        }
    }

    private boolean getMessagePermission(PushMessageDetailData data) {
        if (data == null) {
            return false;
        }
        // The mute switch overrides every per-type setting; it defaults to off.
        if (DataHelper.getBooleanSF(this, "setting_mute", false)) {
            return false;
        }
        // Each known type reads its own switch, defaulting to on; for example type 16 with
        // setting_choose never saved returns true.
        switch (data.getMessageType()) {
            case 1:
                return DataHelper.getBooleanSF(this, "setting_system", true);
            case 4:
                return DataHelper.getBooleanSF(this, "setting_task", true);
            case 16:
                return DataHelper.getBooleanSF(this, "setting_choose", true);
            case 2:
                return DataHelper.getBooleanSF(this, "setting_action", true);
            case 8:
                return DataHelper.getBooleanSF(this, "setting_news", true);
            default:
                // Types not listed here are never notified.
                return false;
        }
    }

    private void skip2FirstActivity(BasePushItem item) {
        // home页
        Intent i = new Intent();
        i.setComponent(new ComponentName(getPackageName(), getFirstActivity()));
        i.setAction("android.intent.action.VIEW");
        // A service has no task of its own, so NEW_TASK is needed to start an activity; CLEAR_TOP
        // brings an existing home instance forward instead of stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The push item and ids travel as extras for the home activity to read under these keys.
        i.putExtra("KEY_PUSH_ITEM", item);
        i.putExtra("KEY_TASK_ID", taskid);
        i.putExtra("KEY_MESSAGE_ID", messageid);
        startActivity(i);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the event bus from holding this service after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
