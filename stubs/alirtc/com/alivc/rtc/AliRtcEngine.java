/*
 * Stand-in for the AliRTC video-call SDK (com.alivc.rtc, org.webrtc.sdk), which no registry serves
 * and whose media service can't be had here: only the members this app calls.
 */
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * The call engine. There is no media service here: joining a channel succeeds (onJoinChatResult(0)
 * on the main thread) but nobody else ever joins it, and camera, microphone, preview, publish and
 * subscribe calls only record the requested state.
 */
public class AliRtcEngine {

    public enum AliRtcVideoTrack {
        AliRtcVideoTrackNo,
        AliRtcVideoTrackCamera
    }

    public enum AliRtcAudioTrack {
        AliRtcAudioTrackNo,
        AliRtcAudioTrackMic
    }

    public enum AliRtcRenderMode {
        AliRtcRenderModeAuto
    }

    public enum AliRtcNetworkQuality {
        AliRtcNetworkQualityGood,
        AliRtcNetworkQualityPoor,
        AliRtcNetworkQualityDisconnect
    }

    public enum AliRTCCameraType {
        AliRTCCameraBack,
        AliRTCCameraFront
    }

    /**
     * Where and how a video track is drawn.
     */
    public static class AliVideoCanvas {
        public SophonSurfaceView view;
        public AliRtcRenderMode renderMode = AliRtcRenderMode.AliRtcRenderModeAuto;
    }

    private static AliRtcEngine sInstance;
    private static int sH5CompatibleMode;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AliRtcEngineEventListener mEventListener;
    private AliRtcEngineNotify mEngineNotify;
    private boolean mDestroyed;

    private AliRtcAuthInfo mAuthInfo;
    private String mUserName;
    private boolean mInChannel;
    private boolean mSpeakerphone;
    private boolean mAutoPublish = true;
    private boolean mAutoSubscribe = true;
    private boolean mPublishing;
    private boolean mLocalCameraPublish = true;
    private boolean mLocalCameraMuted;
    private boolean mLocalMicMuted;
    private boolean mPreviewing;
    private AliRTCCameraType mCameraType = AliRTCCameraType.AliRTCCameraFront;
    private AliVideoCanvas mLocalCanvas;

    private AliRtcEngine() {
    }

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AliRtcEngine();
        }
        return sInstance;
    }

    public static void setH5CompatibleMode(int mode) {
        sH5CompatibleMode = mode;
    }

    /**
     * Drops the shared engine; the next getInstance makes a new one.
     */
    public static synchronized void release() {
        sInstance = null;
    }

    public void destroy() {
        synchronized (AliRtcEngine.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        mDestroyed = true;
        mInChannel = false;
        mPreviewing = false;
        mPublishing = false;
        mEventListener = null;
        mEngineNotify = null;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        mEventListener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        mEngineNotify = notify;
    }

    /**
     * Joins the channel of the credentials. The result, 0, reaches the event listener later on the
     * main thread.
     */
    public void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        if (mDestroyed) {
            return;
        }
        mAuthInfo = authInfo;
        mUserName = userName;
        mInChannel = true;
        if (mAutoPublish) {
            mPublishing = true;
        }
        mMainHandler.post(() -> {
            AliRtcEngineEventListener listener = mEventListener;
            if (!mDestroyed && mInChannel && listener != null) {
                listener.onJoinChatResult(0);
            }
        });
    }

    public void leaveChannel(long timeout) {
        mInChannel = false;
        mPublishing = false;
        mAuthInfo = null;
    }

    public void enableSpeakerphone(boolean enable) {
        mSpeakerphone = enable;
    }

    public void setAutoPublish(boolean autoPublish, boolean autoSubscribe) {
        mAutoPublish = autoPublish;
        mAutoSubscribe = autoSubscribe;
    }

    public void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) {
        mLocalCanvas = canvas;
    }

    /**
     * Nobody else is ever in the channel, so a remote view is never drawn.
     */
    public void setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
    }

    public void startPreview() {
        mPreviewing = true;
    }

    public void stopPreview() {
        mPreviewing = false;
    }

    public void configLocalCameraPublish(boolean enable) {
        mLocalCameraPublish = enable;
    }

    public void muteLocalCamera(boolean mute, AliRtcVideoTrack track) {
        mLocalCameraMuted = mute;
    }

    public void muteLocalMic(boolean mute) {
        mLocalMicMuted = mute;
    }

    public AliRTCCameraType getCurrentCameraType() {
        return mCameraType;
    }

    public void switchCamera() {
        mCameraType = mCameraType == AliRTCCameraType.AliRTCCameraFront
                ? AliRTCCameraType.AliRTCCameraBack : AliRTCCameraType.AliRTCCameraFront;
    }

    public void publish() {
        if (mInChannel) {
            mPublishing = true;
        }
    }

    /**
     * There is no remote user to subscribe to; the request is only recorded by the caller's state.
     */
    public void configRemoteAudio(String uid, boolean enable) {
    }

    public void configRemoteCameraTrack(String uid, boolean preferMaster, boolean enable) {
    }

    public void subscribe(String uid) {
    }
}
