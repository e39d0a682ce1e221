/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves and whose push
 * channel can't be had here: only the members this app calls.
 */
package com.igexin.sdk;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.lang.reflect.Method;

/**
 * The app's push receiver, registered with {@link PushManager#registerPushIntentService}. The
 * client id and every message delivered through {@link PushManager#deliverMessage} arrive here.
 */
public abstract class GTIntentService extends Service {

    public GTIntentService() {
    }

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance().onServiceCreated(this);
    }

    @Override
    public void onDestroy() {
        PushManager.getInstance().onServiceDestroyed(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Gives an instance made by {@link PushManager} (not by the system) its context and
     * application, as the system does before onCreate.
     */
    final void attachHost(Context context) {
        Context base = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Application application = base instanceof Application ? (Application) base : null;
        try {
            Method attach = Service.class.getMethod("attach", Context.class,
                    Class.forName("android.app.ActivityThread"), String.class, IBinder.class,
                    Application.class, Object.class);
            attach.invoke(this, base, null, getClass().getName(), null, application, null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Without the platform hook only the context is set; getApplication() then answers null.
            Log.w("GTIntentService", "attach failed, using the context only", e);
            if (getBaseContext() == null) {
                attachBaseContext(base);
            }
        }
    }
}
