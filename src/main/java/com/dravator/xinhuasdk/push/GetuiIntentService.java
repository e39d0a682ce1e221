/*
 * Base push service on the push SDK's GTIntentService. Subclasses name the activity to open and
 * turn message JSON into items. showGetuiDialog shows an item in a dialog on a given activity, and
 * notification posts it in the status bar. Both open the named activity through
 * firstActivityIntent, which carries the item and, for notifications, the task and message ids.
 * The two receive callbacks have empty bodies here.
 */
package com.dravator.xinhuasdk.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 接收个推消息的服务基类: 子类给出首页和消息解析; 提供弹框和通知栏提示, 点击后打开首页并带上消息
 */
public abstract class GetuiIntentService<T extends BasePushItem> extends GTIntentService {
    protected static final String TAG = "GetuiIntentService";
    private static final String CHANNEL_ID = "push_message";
    /**
     * Raised by one for each notification, so each gets its own id and PendingIntent request code.
     * Being static, it is shared by all instances in the process and starts again at 1 when the
     * process restarts.
     */
    private static int sNotificationId = 1;

    /**
     * 点击消息后打开的页面(类名)
     */
    public abstract String getFirstActivity();

    public abstract BasePushItem getItemFromJson(String json);

    @Override
    public void onReceiveClientId(Context context, String clientId) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    private Intent firstActivityIntent(Context context, BasePushItem item, String taskId, String messageId) {
        Intent intent = new Intent();
        // getFirstActivity has to return the fully qualified name of an activity in this app's
        // package, because that package is used for the component.
        intent.setComponent(new ComponentName(context.getPackageName(), getFirstActivity()));
        // NEW_TASK allows starting from a service or another non-activity context; CLEAR_TOP
        // reuses an existing instance of the activity and removes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_PUSH_ITEM", item);
        intent.putExtra("KEY_TASK_ID", taskId);
        intent.putExtra("KEY_MESSAGE_ID", messageId);
        return intent;
    }

    /**
     * 在当前页面弹框显示消息, "查看"打开首页
     */
    public void showGetuiDialog(Activity activity, BasePushItem item) {
        new AlertDialog.Builder(activity)
                .setTitle(item.getTitle())
                .setMessage(item.getContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("查看", (dialog, which) ->
                        activity.startActivity(firstActivityIntent(activity, item, null, null)))
                .show();
    }

    /**
     * 通知栏显示消息, 点击打开首页
     */
    public void notification(BasePushItem item, String taskId, String messageId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android 8.0; creating a channel that already exists is
            // allowed, so this runs on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = sNotificationId++;
        // Using the id as request code keeps each notification's PendingIntent distinct; with a
        // shared code, FLAG_UPDATE_CURRENT would replace the earlier message's extras.
        PendingIntent pending = PendingIntent.getActivity(this, id,
                firstActivityIntent(this, item, taskId, messageId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The small icon is the app's own icon resource.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(item.getTitle())
                .setContentText(item.getContent())
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }
}
