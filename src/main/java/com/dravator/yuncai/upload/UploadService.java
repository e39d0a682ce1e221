/*
 * Bound service that uploads queued local files one at a time and broadcasts each result. Binder
 * clients call ServiceStub, which appends paths to mUploadQueue. UploadHandler, running on a
 * HandlerThread, advances currentPosition and starts each OSS upload. The OssUpload callbacks
 * update the notification and either post the next path or end the run. A successful upload is
 * passed through the handler to UploadResultAction, whose presenter saves a material record and
 * then triggers the success or failure broadcast. The queue and position are guarded by the
 * service's own monitor. onStartCommand must supply the OSS extras first, because realUpload does
 * nothing without an OssUpload.
 */
package com.dravator.yuncai.upload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.example.ming.study.upload.IUploadInterface;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UploadService extends Service implements OssUpload.UploadListener {

    private static final String TAG = UploadService.class.getSimpleName();

    /**
     * The channel id and name are used to create the channel on Android O and later, and to build
     * the notification.
     */
    private static final String CHANNEL_ID = "upload_service_id";
    private static final CharSequence CHANNEL_NAME = "upload_service_channel";
    /**
     * A single notification id is reused, so every progress update replaces the same notification.
     */
    private static final int NOTIFY_ID = 0;
    /**
     * Extras read in onStartCommand; a missing id defaults to 0.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String KEY_UPLOAD_ID = "KEY_UPLOAD_ID";
    @SuppressWarnings("WeakerAccess")
    public static final String KEY_UPLOAD_TITLE = "KEY_UPLOAD_TITLE";
    /**
     * Message codes for UploadHandler. Only UPLOAD and SUCCESS are sent within this class, and
     * START and FINISH are handled as no-ops.
     */
    private static final int OPERATE_UPLOAD_START = 1;
    private static final int OPERATE_UPLOAD_UPLOAD = 2;
    private static final int OPERATE_UPLOAD_FINISH = 3;
    private static final int OPERATE_UPLOAD_SUCCESS = 4;
    private OssUpload mOssUpload;
    /**
     * When true, initNotification returns without showing anything.
     */
    private boolean mDismissNotificationProgress = false;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private UploadHandler mUploadHandler;
    private UploadResultAction mResultAction;
    private HandlerThread mHandlerThread;
    /**
     * isServicing is set in onBind and cleared in onDestroy. isUploading is set when sendUpload
     * starts a run and cleared after the last queued item reports back.
     */
    private boolean isServicing = false;
    private boolean isUploading = false;
    /**
     * Holds every path queued during the service's lifetime. Finished items stay in the list and
     * only pending items are removed, by cancel, so indices stay stable while currentPosition
     * moves forward. The initial capacity of 100 is not a limit.
     */
    private ArrayList<String> mUploadQueue = new ArrayList<>(100);
    /**
     * 当前上传的文件在队列中的位置
     */
    private int currentPosition = 0;
    /**
     * One stub per service instance; the stub holds the service only weakly.
     */
    private final IBinder mBinder = new ServiceStub(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        isServicing = true;
        handleUploadStart();
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Binder calls arrive on binder threads. Each method reads the weak reference again and
     * returns "" or false if the service is gone; argument checks happen here before any service
     * method is called.
     */
    private static final class ServiceStub extends IUploadInterface.Stub {

        private final WeakReference<UploadService> mService;

        private ServiceStub(UploadService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        public String getCurrentUploadingFile() throws RemoteException {
            if (mService.get() != null) {
                return mService.get().getCurrentUploadFilePath();
            }
            return "";
        }

        @Override
        public boolean isServicing() throws RemoteException {
            return mService.get() != null && mService.get().isServicing();
        }

        @Override
        public boolean isUploading() throws RemoteException {
            return mService.get() != null && mService.get().isUploading();
        }

        @Override
        public boolean uploads(List<String> filePaths) throws RemoteException {
            // true means the batch was queued, not that any file has been uploaded yet.
            return mService.get() != null && filePaths != null && !filePaths.isEmpty() && mService.get().upload(filePaths);
        }

        @Override
        public boolean upload(String filePath) throws RemoteException {
            return mService.get() != null && !TextUtils.isEmpty(filePath) && mService.get().uploadOne(filePath);
        }

        @Override
        public boolean cancel(String filePath) throws RemoteException {
            return mService.get() != null && !TextUtils.isEmpty(filePath) && mService.get().cancel(filePath);
        }

        @Override
        public void finish() throws RemoteException {

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandlerThread = new HandlerThread(getPackageName(), HandlerThread.MAX_PRIORITY);
        mHandlerThread.start();
        mUploadHandler = new UploadHandler(this, mHandlerThread.getLooper(), this);
        mResultAction = new UploadResultAction(this);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * @param intent 通过Intent包含的数据将OSS参数信息传入
     * @return START_STICKY，intent为空时START_NOT_STICKY
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // 下面的参数由intent传入
        String AccessId = intent.getStringExtra("KEY_ACCESS_ID");
        String AccessKey = intent.getStringExtra("KEY_ACCESS_KEY");
        String UploadBucket = intent.getStringExtra("KEY_UPLOAD_BUCKET");
        String UploadRoot = intent.getStringExtra("KEY_UPLOAD_ROOT");
        long taskId = intent.getLongExtra(KEY_UPLOAD_ID, 0);
        String taskTitle = intent.getStringExtra(KEY_UPLOAD_TITLE);
        setUploadConfig(taskId, taskTitle);
        if (mOssUpload == null) {
            mOssUpload = OssUpload.getInstance(this);
            // initYCOSS runs off the main thread. The anonymous class can use the local strings
            // because they are effectively final.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mOssUpload.initYCOSS(AccessId, AccessKey, UploadBucket, UploadRoot);
                }
            }).start();
        }
        return START_STICKY;

    }


    @Override
    public void onDestroy() {
        isServicing = false;
        mHandlerThread.quitSafely();
        mNotificationManager = null;
        super.onDestroy();
    }

    public void setUploadConfig(long taskId, String taskTitle) {
        UploadConfig.init(taskId, taskTitle);
    }

    /**
     * When idle, currentPosition is set to the last existing index, so currentPosition + 1 is the
     * first new path. For example, with 3 finished items, currentPosition becomes 2, the new paths
     * land at 3 and 4, and sendUpload posts index 3. During a run, paths are only appended, and
     * the onSuccess/onFailure chain reaches them.
     */
    private synchronized boolean upload(List<String> filePaths) {
        if (filePaths == null || filePaths.isEmpty()) {
            return false;
        }
        if (!isUploading) {
            currentPosition = mUploadQueue.size() - 1;
        }
        mUploadQueue.addAll(filePaths);
        sendUpload();
        return true;
    }

    /**
     * Runs under upload's lock. isUploading is set before the message is posted, so a second call
     * during a run does not start a second chain.
     */
    private void sendUpload() {
        if (mUploadHandler == null) {
            return;
        }
        if (mUploadQueue.isEmpty()) {
            return;
        }
        if (!isUploading) {
            isUploading = true;
            uploadNext(mUploadQueue.get(currentPosition + 1));
        }
    }

    /**
     * Only posts the path. The index bookkeeping happens on the handler thread.
     */
    private void uploadNext(String uploadFile) {
        Message msg = new Message();
        msg.what = OPERATE_UPLOAD_UPLOAD;
        msg.obj = uploadFile;
        mUploadHandler.sendMessage(msg);
    }

    /**
     * The record-saving work is moved onto the handler thread, which then calls the presenter.
     */
    private void uploadSuccessResultAction(String netUrl, String localPath) {
        Message msg = new Message();
        msg.what = OPERATE_UPLOAD_SUCCESS;
        Bundle data = new Bundle();
        data.putParcelable(UploadReceiver.KEY_UPLOAD_DATA, new UploadData(netUrl, localPath));
        msg.setData(data);
        mUploadHandler.sendMessage(msg);
    }

    private void realUpload(String uploadFile, OssUpload.UploadListener uploadListener) {
        if (mOssUpload == null) {
            return;
        }
        mOssUpload.uploadFile(uploadFile, uploadListener);
    }

    private boolean uploadOne(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        return upload(filePaths);
    }

    /**
     * Only pending paths after currentPosition can be removed. indexOf and remove both act on the
     * first occurrence. Example: with [a, b, c] and currentPosition 0, cancel(a) returns false and
     * cancel(c) returns true, leaving [a, b]. Only later items shift, so currentPosition still
     * points at the current file.
     */
    private synchronized boolean cancel(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (mUploadQueue.contains(filePath)) {
            int indexOfNeedCancel = mUploadQueue.indexOf(filePath);
            if (indexOfNeedCancel <= currentPosition) {
                return false;
            } else {
                mUploadQueue.remove(filePath);
                return true;
            }
        }
        return false;
    }

    public boolean isServicing() {
        return isServicing;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private synchronized String getCurrentUploadFilePath() {
        if (mUploadQueue == null) {
            return "";
        }
        // currentPosition is -1 before the first queued item starts; that and any other
        // out-of-range value give "".
        if (currentPosition > -1 && currentPosition < mUploadQueue.size()) {
            return mUploadQueue.get(currentPosition);
        }
        return "";
    }

    /**
     * Last percent shown. Starting at -1 lets the first 0% update through, and repeated percents
     * are skipped.
     */
    private int oldRate = -1;

    /**
     * Builds the notification that onProgress later reuses through mBuilder. The channel is
     * created before the builder refers to its id.
     */
    private void initNotification() {
        if (mDismissNotificationProgress) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.enableLights(false);
            mNotificationManager.createNotificationChannel(channel);
        }

        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle("开始上传……")
                .setContentText("正在连接服务器……")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    @Override
    public void onPre() {
        Log.i(TAG, "onPre: 开始上传！");
        if (currentPosition == 0) {
            initNotification();
        }
    }

    @Override
    public void onProgress(int percent) {
        if (oldRate != percent) {
            if (mBuilder != null) {
                int progress = currentPosition + 1;
                mBuilder.setContentTitle("正在上传……     " + progress + "/" + mUploadQueue.size())
                        .setContentText(percent + "%")
                        .setProgress(100, percent, false)
                        .setWhen(System.currentTimeMillis());
                Notification notification = mBuilder.build();
                notification.flags = 0x00000010 | 0x00000008;
                mNotificationManager.notify(NOTIFY_ID, notification);
            }
            oldRate = percent;
        }
    }

    @Override
    public synchronized void onSuccess(String url, String localPath) {
        Log.i(TAG, "onSuccess: 上传成功！地址：" + url);
        uploadSuccessResultAction(url, localPath);
        // The last item ends the run: the flag clears, notifications are removed, the finish is
        // broadcast and the service stops itself. Otherwise the next path is sent to the handler.
        if (currentPosition == mUploadQueue.size() - 1) {
            isUploading = false;
            mNotificationManager.cancelAll();
            handleUploadFinish();
            stopSelf();
        } else {
            uploadNext(mUploadQueue.get(currentPosition + 1));
        }
    }

    @Override
    public synchronized void onFailure(String errorMsg) {
        Log.i(TAG, "onFailure: 上传失败:" + errorMsg);
        handleUploadFailure("", mUploadQueue.get(currentPosition));
        if (currentPosition == mUploadQueue.size() - 1) {
            isUploading = false;
            mNotificationManager.cancelAll();
            handleUploadFinish();
            stopSelf();
        } else {
            uploadNext(mUploadQueue.get(currentPosition + 1));
        }
    }

    /**
     * Runs on the HandlerThread's looper and holds the service weakly. The listener is passed to
     * every OSS upload it starts.
     */
    private static final class UploadHandler extends Handler {

        private final WeakReference<UploadService> mService;
        private OssUpload.UploadListener mUploadListener;

        public UploadHandler(UploadService service, Looper looper, OssUpload.UploadListener listener) {
            super(looper);
            this.mService = new WeakReference<>(service);
            mUploadListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            UploadService service = mService.get();
            if (service == null) {
                return;
            }
            // 后台异步线程单独来处理
            synchronized (service) {
                super.handleMessage(msg);
                String uploadFile;
                switch (msg.what) {
                    case OPERATE_UPLOAD_START:
                        break;
                    case OPERATE_UPLOAD_UPLOAD:
                        // Example: with currentPosition -1, queue [a, b] and path a, subList(0,
                        // 2).indexOf(a) is 0, so currentPosition becomes 0. If the path is not in
                        // the remainder, indexOf gives -1 and the position stays as it was.
                        uploadFile = (String) msg.obj;
                        // currentPosition becomes the first index of this path after the current
                        // one and is set before the upload call is made.
                        service.currentPosition += 1 + service.mUploadQueue.subList(service.currentPosition + 1, service.mUploadQueue.size()).indexOf(uploadFile);
                        service.realUpload(uploadFile, mUploadListener);
                        break;
                    case OPERATE_UPLOAD_FINISH:
                        break;
                    case OPERATE_UPLOAD_SUCCESS:
                        UploadData uploadData = msg.getData().getParcelable(UploadReceiver.KEY_UPLOAD_DATA);
                        if (uploadData != null) {
                            String netUrl = uploadData.getNetUrl();
                            String localPath = uploadData.getLocalPath();
                            // saveHarvest moves the network call to the io scheduler, so the
                            // handler thread is not blocked by it.
                            service.mResultAction.uploadSuccess(netUrl, localPath);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Acts as the presenter's view. The model and presenter are built by hand from the app
     * component. Only handleSaveHarvestData does any work; the other View methods are empty.
     */
    private final class UploadResultAction implements UploadContract.View {
        private final WeakReference<UploadService> mService;
        private UploadPresenter mPresenter;

        public UploadResultAction(UploadService service) {
            this.mService = new WeakReference<>(service);
            UploadModel model = new UploadModel(YCApp.getInstance().getAppComponent().repositoryManager());
            mPresenter = new UploadPresenter(model, this, YCApp.getInstance().getAppComponent().rxErrorHandler(), YCApp.getInstance().getAppComponent().application());
        }

        public void uploadSuccess(String netUrl, String localPath) {
            if (mPresenter != null) {
                mPresenter.saveHarvest(netUrl, localPath);
            }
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
        public void handleSaveHarvestData(BaseResult<Long> result, MaterialDetailEntity detailEntity, String localPath) {
            if (result != null && result.isSuccess()) {
                detailEntity.setId(result.getData());
                if (mService.get() != null) {
                    mService.get().handleUploadSuccess(detailEntity, localPath);
                }
            } else {
                if (mService.get() != null) {
                    mService.get().handleUploadFailure(detailEntity.getMaterialsFile(), localPath);
                }
            }
        }
    }

    public void handleUploadSuccess(MaterialDetailEntity detailEntity, String localPath) {
        // The success broadcast carries the whole entity together with the local path.
        UploadData data = new UploadData(detailEntity, localPath);
        Intent successIntent = new Intent();
        successIntent.setAction(UploadReceiver.ACTION_UPLOAD_SUCCESS);
        successIntent.setPackage(getPackageName());
        successIntent.putExtra(UploadReceiver.KEY_UPLOAD_DATA, data);
        sendBroadcast(successIntent);
    }

    /**
     * url is empty when the OSS upload itself failed, and holds the net URL when saving the record
     * failed.
     */
    public void handleUploadFailure(String url, String localPath) {
        UploadData data = new UploadData(url, localPath);
        Intent successIntent = new Intent();
        successIntent.setAction(UploadReceiver.ACTION_UPLOAD_FAILURE);
        successIntent.setPackage(getPackageName());
        successIntent.putExtra(UploadReceiver.KEY_UPLOAD_DATA, data);
        sendBroadcast(successIntent);
    }

    public void handleUploadStart() {
        Intent successIntent = new Intent();
        successIntent.setAction(UploadReceiver.ACTION_UPLOAD_START);
        successIntent.setPackage(getPackageName());
        sendBroadcast(successIntent);
    }

    /**
     * Sent once, when the last queued item has reported back.
     */
    public void handleUploadFinish() {
        Intent successIntent = new Intent();
        successIntent.setAction(UploadReceiver.ACTION_UPLOAD_FINISH);
        successIntent.setPackage(getPackageName());
        sendBroadcast(successIntent);
    }
}
