package com.dravator.xinhuasdk.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的用户推送服务: 交给 PushManager.initialize 的服务类, 推送通道由 SDK 维护, 本服务不提供绑定
 */
public class GetuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
