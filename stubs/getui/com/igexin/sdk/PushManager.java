/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves and whose push
 * channel can't be had here: only the members this app calls.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Keeps the push state of the app: the client id (a random id kept in SharedPreferences) and the
 * registered {@link GTIntentService} class.
 * <p>
 * There is no push channel. A host delivers a message with {@link #deliverMessage}, which hands
 * it to the registered intent service (creating that service if it isn't running) so the app's own
 * handler runs. Once both {@link #initialize} and {@link #registerPushIntentService} have been
 * called, the client id is handed to the service's onReceiveClientId on the main thread.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final String PREFS_NAME = "getui_push";
    private static final String KEY_CLIENT_ID = "client_id";

    private static final PushManager INSTANCE = new PushManager();

    private Context mContext;
    private boolean mInitialized;
    private String mClientId;
    private Class<? extends GTIntentService> mIntentServiceClass;
    /** The running instance of the registered service, if any. */
    private GTIntentService mService;
    /** Whether mService was made here rather than by the system. */
    private boolean mServiceCreatedHere;
    private Class<?> mClientIdReportedTo;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the push SDK for the app: assigns the client id. The user push service class is
     * accepted for the platform's sake; no push channel runs in it.
     */
    public synchronized void initialize(Context context, Class<?> userServiceClass) {
        Context app = applicationOf(context);
        if (mContext != app) {
            // A new application (for example a new test) starts from a clean state.
            resetFor(app);
        }
        mInitialized = true;
        mClientId = obtainClientId(app);
        reportClientIdIfReady();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        Context app = applicationOf(context);
        if (mContext != app) {
            resetFor(app);
        }
        if (mIntentServiceClass != serviceClass) {
            mIntentServiceClass = serviceClass;
            mClientIdReportedTo = null;
        }
        reportClientIdIfReady();
    }

    /**
     * The client id, or null before {@link #initialize}.
     */
    public synchronized String getClientid(Context context) {
        return mInitialized ? mClientId : null;
    }

    /**
     * Reports a receipt for a message. Answers true when the SDK is initialised and the message is
     * identified by both ids.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        boolean sent = mInitialized && !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId);
        Log.d(TAG, "feedback " + actionId + " task=" + taskId + " message=" + messageId + (sent ? " sent" : " not sent"));
        return sent;
    }

    /**
     * The host's way in: delivers a pass-through message to the registered intent service, on the
     * calling thread, as the push channel would. The service is created (onCreate) if it isn't
     * running. Missing package name and client id are filled in. Answers false when no intent
     * service is registered.
     */
    public boolean deliverMessage(Context context, GTTransmitMessage message) {
        GTIntentService service;
        synchronized (this) {
            Context app = applicationOf(context);
            if (mContext != app) {
                resetFor(app);
            }
            if (mIntentServiceClass == null) {
                Log.w(TAG, "no intent service registered, message dropped");
                return false;
            }
            if (message.getPkgName() == null) {
                message.setPkgName(app.getPackageName());
            }
            if (message.getClientId() == null) {
                message.setClientId(mInitialized ? mClientId : obtainClientId(app));
            }
            service = obtainService(app);
        }
        if (service == null) {
            return false;
        }
        service.onReceiveMessageData(service, message);
        return true;
    }

    synchronized void onServiceCreated(GTIntentService service) {
        if (service.getClass() == mIntentServiceClass && mService != service) {
            mService = service;
            mServiceCreatedHere = false;
        }
    }

    synchronized void onServiceDestroyed(GTIntentService service) {
        if (mService == service) {
            mService = null;
        }
    }

    private void reportClientIdIfReady() {
        if (!mInitialized || mIntentServiceClass == null || mClientIdReportedTo == mIntentServiceClass) {
            return;
        }
        mClientIdReportedTo = mIntentServiceClass;
        final Context app = mContext;
        final String clientId = mClientId;
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService service;
            synchronized (PushManager.this) {
                if (mContext != app) {
                    return;
                }
                service = obtainService(app);
            }
            if (service != null) {
                service.onReceiveClientId(service, clientId);
            }
        });
    }

    /**
     * The running instance of the registered service, made and created here when there is none.
     */
    private GTIntentService obtainService(Context app) {
        if (mService != null && mService.getClass() == mIntentServiceClass) {
            return mService;
        }
        mService = null;
        try {
            GTIntentService service = mIntentServiceClass.getDeclaredConstructor().newInstance();
            service.attachHost(app);
            mService = service;
            mServiceCreatedHere = true;
            try {
                service.onCreate();
            } catch (RuntimeException e) {
                mService = null;
                throw e;
            }
            return service;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + mIntentServiceClass.getName(), e);
            mService = null;
            return null;
        }
    }

    private void resetFor(Context app) {
        GTIntentService old = mService;
        boolean destroy = old != null && mServiceCreatedHere;
        mContext = app;
        mInitialized = false;
        mClientId = null;
        mIntentServiceClass = null;
        mService = null;
        mServiceCreatedHere = false;
        mClientIdReportedTo = null;
        if (destroy) {
            old.onDestroy();
        }
    }

    private static String obtainClientId(Context app) {
        SharedPreferences prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }

    private static Context applicationOf(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
