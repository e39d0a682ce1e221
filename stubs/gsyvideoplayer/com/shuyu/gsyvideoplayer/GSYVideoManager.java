/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves; there is no
 * video decoder here: only the members this app calls.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The one playback slot shared by every player: which player is playing, and the tag and list
 * position it was built with. Starting a player releases the one before it. With nothing set
 * up the tag is "" and the position -1.
 */
public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private GSYBaseVideoPlayer mCurrentPlayer;
    private String mPlayTag = "";
    private int mPlayPosition = -1;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mCurrentPlayer;
    }

    /**
     * Makes player the one that plays; a different player that held the slot is released.
     */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer old = mCurrentPlayer;
        mCurrentPlayer = player;
        if (old != null && old != player) {
            old.onCompletion();
        }
    }

    public boolean isPlaying() {
        return mCurrentPlayer != null
                && mCurrentPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = instance().mCurrentPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYBaseVideoPlayer player = instance().mCurrentPlayer;
        if (player != null) {
            player.onVideoResume();
        }
    }

    /**
     * Stops the current player (back to its cover) and clears the tag and position.
     */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYBaseVideoPlayer player = manager.mCurrentPlayer;
        manager.mCurrentPlayer = null;
        manager.mPlayTag = "";
        manager.mPlayPosition = -1;
        if (player != null) {
            player.onCompletion();
        }
    }

    /**
     * Whether a player of this activity is in window fullscreen.
     */
    public static boolean isFullState(Activity activity) {
        return findFullscreenPlayer(activity) != null;
    }

    /**
     * Leaves window fullscreen in the given activity; false when nothing was fullscreen there.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = findFullscreenPlayer(CommonUtil.scanForActivity(context));
        if (player == null) {
            return false;
        }
        player.onBackFullscreen();
        return true;
    }

    private static GSYBaseVideoPlayer findFullscreenPlayer(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof GSYBaseVideoPlayer) {
                GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) decor.getChildAt(i);
                if (player.isIfCurrentIsFullscreen()) {
                    return player;
                }
            }
        }
        return null;
    }
}
