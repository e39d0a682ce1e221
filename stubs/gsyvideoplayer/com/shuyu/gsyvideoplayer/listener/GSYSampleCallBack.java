/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves; there is no
 * video decoder here: only the members this app calls.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Playback callbacks with empty bodies; override the ones needed. objects holds the title and
 * the player.
 */
public class GSYSampleCallBack {

    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }
}
