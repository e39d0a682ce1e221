/*
 * Starts and binds a background upload service from an activity, passing the task and storage
 * credentials as intent extras, then forwards upload, cancel and status calls to the service's
 * remote interface. bindService must run first, because the connection callback stores the remote
 * interface in a static field that all bindings share. While that field is null, or when a remote
 * call fails, each forwarding method returns a default (false, or an empty string). Each
 * successful bind is recorded in a weak map keyed by its wrapper context, and the returned token
 * lets unbindService find and release that connection.
 */
package com.dravator.yuncai.upload;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.example.ming.study.upload.IUploadInterface;
import com.dravator.yuncai.mvp.model.entity.work.TaskDetailData;

import java.util.List;
import java.util.WeakHashMap;

public class UploadUtils {

    /**
     * Set and cleared only by the connection callbacks, and also cleared by unbindService when the
     * last recorded binding is released.
     */
    private static IUploadInterface mService = null;
    private static TaskDetailData   uploadConfig;
    /**
     * Weak keys let an unreferenced wrapper drop out of the map; whether the map is empty decides
     * when unbindService clears the shared service reference.
     */
    private static final WeakHashMap<ContextWrapper, UploadConnection> mConnectionMap = new WeakHashMap<ContextWrapper, UploadConnection>();


    /**
     * context must be an Activity or the cast throws ClassCastException, and an embedded child
     * activity is replaced by its parent. Returns null when binding fails, so callers must handle
     * a null token.
     */
    public static ServiceToken bindService(final Context context, long taskId, String task, String accessId, String accessKey, String bucket, String root) {
        Activity realActivity = ((Activity) context).getParent();
        if (realActivity == null) {
            realActivity = (Activity) context;
        }

        final ContextWrapper contextWrapper = new ContextWrapper(realActivity);
        final Intent serviceIntent = new Intent(contextWrapper, UploadService.class);

        serviceIntent.putExtra("KEY_UPLOAD_ID", taskId);
        serviceIntent.putExtra("KEY_UPLOAD_TITLE", task);
        serviceIntent.putExtra("KEY_ACCESS_ID", accessId);
        serviceIntent.putExtra("KEY_ACCESS_KEY", accessKey);
        serviceIntent.putExtra("KEY_UPLOAD_BUCKET", bucket);
        serviceIntent.putExtra("KEY_UPLOAD_ROOT", root);
        // The service is started explicitly because the bind below passes flags 0, and without
        // BIND_AUTO_CREATE the bind does not create the service by itself.
        contextWrapper.startService(serviceIntent);

        // Bind to the service
        final UploadConnection uploadConnection = new UploadConnection();
        if (contextWrapper.bindService(
                new Intent().setClass(contextWrapper, UploadService.class), uploadConnection, 0)) {
            mConnectionMap.put(contextWrapper, uploadConnection);
            return new ServiceToken(contextWrapper);
        }
        return null;
    }

    public static void unbindService(final ServiceToken token) {
        if (token == null) {
            return;
        }
        final ContextWrapper contextWrapper = token.mWrappedContext;
        final UploadConnection serviceConnection = mConnectionMap.remove(contextWrapper);
        if (serviceConnection == null) {
            return;
        }

        try {
            // Errors from unbinding are ignored because the map entry is already removed, so the
            // connection cannot be released twice through this class.
            contextWrapper.unbindService(serviceConnection);
        } catch (final Exception ignored) {
        }
        if (mConnectionMap.isEmpty()) {
            mService = null;
        }
    }

    public static boolean upload(String file){
        try {
            if(mService != null){
                return mService.upload(file);
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean upload(List<String> files){
        try {
            if(mService != null){
                return mService.uploads(files);
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean cancel(String file){
        try {
            if(mService != null){
                return mService.cancel(file);
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isServicing(){
        try {
            if(mService != null){
                return mService.isServicing();
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isUploading(){
        try {
            if(mService != null){
                return mService.isUploading();
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
        return false;
    }

    public static void finish(){
        try {
            if(mService != null){
                mService.finish();
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public static String getCurrentUploadingFile(){
        try {
            if(mService != null){
                return mService.getCurrentUploadingFile();
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
        // An empty string stands for both "no bound service" and "remote call failed", so it is
        // not proof that nothing is uploading.
        return "";
    }

    private static class UploadConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(final ComponentName classname, final IBinder obj) {
            // Runs asynchronously after bindService returns, so calls made immediately after
            // binding can still find the service null and return defaults.
            mService = IUploadInterface.Stub.asInterface(obj);
        }

        @Override
        public void onServiceDisconnected(final ComponentName classname) {
            mService = null;
        }

    }

    public static final class ServiceToken {
        public ContextWrapper mWrappedContext;

        public ServiceToken(final ContextWrapper context) {
            mWrappedContext = context;
        }
    }
}
