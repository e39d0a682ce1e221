/*
 * Listens for the four upload broadcasts that UploadService sends and logs their outcomes.
 * register puts all four actions into one IntentFilter, and unregister removes a receiver instance
 * that was registered earlier. Both ignore a null context or a null receiver. For success and
 * failure, onReceive reads the UploadData parcelable stored under KEY_UPLOAD_DATA; it does nothing
 * for start and finish.
 */
package com.dravator.yuncai.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

public class UploadReceiver extends BroadcastReceiver {
    @SuppressWarnings("WeakerAccess")
    public static final String ACTION_UPLOAD_START = "com.dravator.upload.start";
    @SuppressWarnings("WeakerAccess")
    public static final String ACTION_UPLOAD_SUCCESS = "com.dravator.upload.success";
    @SuppressWarnings("WeakerAccess")
    public static final String ACTION_UPLOAD_FAILURE = "com.dravator.upload.failure";
    @SuppressWarnings("WeakerAccess")
    public static final String ACTION_UPLOAD_FINISH = "com.dravator.upload.finish";
    /**
     * Extra that holds an UploadData parcelable on success and failure broadcasts.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String KEY_UPLOAD_DATA = "KEY_UPLOAD_DATA";
    @SuppressWarnings("WeakerAccess")
    public static final String TAG = UploadReceiver.class.getSimpleName();

    public static void register(Context context, UploadReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION_UPLOAD_START);
        filter.addAction(ACTION_UPLOAD_SUCCESS);
        filter.addAction(ACTION_UPLOAD_FAILURE);
        filter.addAction(ACTION_UPLOAD_FINISH);
        context.registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, UploadReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action ends handling without logging anything.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case ACTION_UPLOAD_START:
                break;
            case ACTION_UPLOAD_SUCCESS:
                // If the extra is missing, handling breaks out silently and nothing is logged.
                UploadData data = intent.getParcelableExtra(KEY_UPLOAD_DATA);
                if (data == null) {
                    break;
                }
                String netUrl = data.getNetUrl();
                String localPath = data.getLocalPath();
                Log.i(TAG, "onReceive: 上传成功！远程地址：" + netUrl + "\n本地地址：" + localPath);
                break;
            case ACTION_UPLOAD_FAILURE:
                // data and localPath reuse the variables declared in the success case, because a
                // switch body is a single scope.
                data = intent.getParcelableExtra(KEY_UPLOAD_DATA);
                if (data == null) {
                    break;
                }
                localPath = data.getLocalPath();
                // Only the local path is logged, since failure broadcasts can carry an empty URL.
                Log.i(TAG, "onReceive: 上传失败！本地地址：" + localPath);
                break;
            case ACTION_UPLOAD_FINISH:
                break;
            default:
                break;
        }
    }


}
