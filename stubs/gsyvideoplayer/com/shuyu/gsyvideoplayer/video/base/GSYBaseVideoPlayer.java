/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves; there is no
 * video decoder here: only the members this app calls.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.Map;

/**
 * Player state without a decoder: the URL and title set up, the playback state, the tag and
 * position it registers with GSYVideoManager, the callback, and window fullscreen. Starting
 * takes the manager's slot, reports onStartPrepared, then onPrepared and PLAYING on the next
 * main-loop turn. An empty URL fails with onPlayError. A decoder would report the end through
 * onAutoCompletion() and failures through onError(int, int).
 * <p>
 * Window fullscreen moves this same view into the activity's decor view (a placeholder keeps its
 * place) and moves it back on onBackFullscreen().
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected boolean mLockLand;
    protected boolean mRotateViewAuto;
    protected boolean mIfCurrentIsFullscreen;

    private View mPlaceholder;
    private ViewGroup.LayoutParams mSmallLayoutParams;
    private Activity mFullActivity;
    private boolean mHidStatusBar;
    private boolean mHidSupportActionBar;
    private boolean mHidActionBar;
    private int mOrientationBefore = Integer.MIN_VALUE;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given state; called after every state change.
     */
    protected abstract void updateStateUi(int state);

    /**
     * Records what to play. A different URL stops this player if it was playing; setting up
     * the URL that is already playing changes nothing and returns false.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath,
                             Map<String, String> mapHeadData, String title) {
        if (isInPlayingState()) {
            if (TextUtils.equals(url, mUrl)) {
                return false;
            }
            release();
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setCurrentPlayer(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        final String url = mUrl;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING
                        || GSYVideoManager.instance().getCurrentPlayer() != GSYBaseVideoPlayer.this
                        || !TextUtils.equals(url, mUrl)) {
                    return;
                }
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
            }
        });
    }

    /**
     * Where a decoder reports the end of the video.
     */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /**
     * Where a decoder reports a playback failure.
     */
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /**
     * Called by GSYVideoManager when it releases this player's playback.
     */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Stops this player, freeing the manager's slot if it holds it.
     */
    public void release() {
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING
                || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * The player that shows the video; fullscreen moves this same view, so it is always this.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateStateUi(state);
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * Fullscreen turns the screen to landscape (when the activity handles orientation changes
     * itself, so it is not recreated).
     */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /**
     * With landscape locked, follow the sensor between the two landscape sides.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Moves this player over the whole window of the activity behind context, hiding the
     * action bar and status bar when asked.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (mIfCurrentIsFullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        mSmallLayoutParams = getLayoutParams();
        mPlaceholder = new View(getContext());
        parent.removeView(this);
        parent.addView(mPlaceholder, index, mSmallLayoutParams);

        Window window = activity.getWindow();
        ((ViewGroup) window.getDecorView()).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullActivity = activity;

        mHidStatusBar = statusBar
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        if (mHidStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHidSupportActionBar = false;
        mHidActionBar = false;
        if (actionBar) {
            if (activity instanceof AppCompatActivity) {
                android.support.v7.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null && bar.isShowing()) {
                    bar.hide();
                    mHidSupportActionBar = true;
                }
            } else {
                ActionBar bar = activity.getActionBar();
                if (bar != null && bar.isShowing()) {
                    bar.hide();
                    mHidActionBar = true;
                }
            }
        }
        mOrientationBefore = Integer.MIN_VALUE;
        if (mLockLand && handlesOrientationChange(activity)) {
            mOrientationBefore = activity.getRequestedOrientation();
            activity.setRequestedOrientation(mRotateViewAuto
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mIfCurrentIsFullscreen = true;
        updateStateUi(mCurrentState);
        return this;
    }

    /**
     * Puts the player back where it was before window fullscreen and restores the bars and the
     * orientation. Does nothing when not fullscreen.
     */
    public void onBackFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup smallParent = mPlaceholder == null ? null : (ViewGroup) mPlaceholder.getParent();
        if (smallParent != null) {
            int index = smallParent.indexOfChild(mPlaceholder);
            smallParent.removeView(mPlaceholder);
            smallParent.addView(this, index, mSmallLayoutParams);
        }
        mPlaceholder = null;

        Activity activity = mFullActivity;
        mFullActivity = null;
        if (activity != null) {
            if (mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mHidSupportActionBar && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
            if (mHidActionBar && activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
            if (mOrientationBefore != Integer.MIN_VALUE) {
                activity.setRequestedOrientation(mOrientationBefore);
            }
        }
        updateStateUi(mCurrentState);
    }

    private static boolean handlesOrientationChange(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), 0);
            return (info.configChanges & ActivityInfo.CONFIG_ORIENTATION) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
