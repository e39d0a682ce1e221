/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves and whose
 * share service can't be had here: only the members this app calls.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects the share content and a target, then "shares": with no share service to reach, the
 * content is logged and the listeners get onStart then onResult for the platform, on the main
 * thread. open() first lets the user pick the platform from the display list in a plain dialog.
 */
public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity mActivity;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<UMShareListener> mListeners = new ArrayList<>();
    private String mText;
    private String mSubject;
    private Object mMedia;
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        mSubject = subject;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms == null ? new SHARE_MEDIA[0] : platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListeners.clear();
        if (listener != null) {
            mListeners.add(listener);
        }
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        mListeners.clear();
        if (listeners != null) {
            for (UMShareListener listener : listeners) {
                if (listener != null) {
                    mListeners.add(listener);
                }
            }
        }
        return this;
    }

    /**
     * Shares to the platform given by setPlatform.
     */
    public void share() {
        deliver(mPlatform);
    }

    /**
     * Shows the display list; the picked platform is shared to. Dismissing the chooser shares
     * nothing and reports nothing.
     */
    public void open() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null || mActivity.isFinishing() || mDisplayList.length == 0) {
                    return;
                }
                final SHARE_MEDIA[] platforms = Arrays.copyOf(mDisplayList, mDisplayList.length);
                String[] names = new String[platforms.length];
                for (int i = 0; i < platforms.length; i++) {
                    names[i] = String.valueOf(platforms[i]);
                }
                new AlertDialog.Builder(mActivity)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mPlatform = platforms[which];
                                deliver(platforms[which]);
                            }
                        })
                        .show();
            }
        });
    }

    private void deliver(final SHARE_MEDIA platform) {
        Log.i(TAG, "share to " + platform + ": text=" + mText + ", subject=" + mSubject
                + ", media=" + mMedia);
        final List<UMShareListener> listeners = new ArrayList<>(mListeners);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener listener : listeners) {
                    if (platform == null) {
                        listener.onError(null, new IllegalStateException("no share platform set"));
                        continue;
                    }
                    listener.onStart(platform);
                    listener.onResult(platform);
                }
            }
        });
    }
}
