/*
 * Stand-in for the AliRTC video-call SDK (com.alivc.rtc, org.webrtc.sdk), which no registry serves
 * and whose media service can't be had here: only the members this app calls.
 */
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.sdk.SophonSurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The call engine. There is no media service here: the call service's channels are kept in this
 * process. Joining a channel succeeds (onJoinChatResult(0) on the main thread); the users of other
 * devices enter and leave a channel through the host's calls {@link #remoteUserJoined} and
 * {@link #remoteUserLeft}, which the engine reports as its notices do: online, track available
 * (camera and microphone), subscribed when auto-subscribe is on or {@link #subscribe} is asked,
 * offline. Camera, microphone and preview calls keep the requested state.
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
    /** Channel id → the uids of other devices' users in it, in order of arrival. */
    private static final Map<String, Set<String>> sRemoteUsers = new HashMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AliRtcEngineEventListener mEventListener;
    private AliRtcEngineNotify mEngineNotify;
    private boolean mDestroyed;

    private AliRtcAuthInfo mAuthInfo;
    private String mUserName;
    private boolean mInChannel;
    /** The remote uids reported online in the current channel. */
    private final Set<String> mOnline = new LinkedHashSet<>();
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
        mOnline.clear();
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
     * main thread, followed by the notices of the other users already in the channel.
     */
    public void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        if (mDestroyed) {
            return;
        }
        mAuthInfo = authInfo;
        mUserName = userName;
        mInChannel = true;
        mOnline.clear();
        mMainHandler.post(() -> {
            AliRtcEngineEventListener listener = mEventListener;
            if (mDestroyed || !mInChannel || mAuthInfo != authInfo || listener == null) {
                return;
            }
            listener.onJoinChatResult(0);
            if (mAutoPublish) {
                publish();
            }
            for (String uid : remoteUsers(authInfo.conferenceId)) {
                arrived(uid);
            }
        });
    }

    public void leaveChannel(long timeout) {
        mInChannel = false;
        mPublishing = false;
        mAuthInfo = null;
        mOnline.clear();
    }

    /**
     * The host's way in: the user uid of another device has joined the channel and publishes
     * camera and microphone. The engine in that channel reports it on the main thread.
     */
    public static void remoteUserJoined(String channel, String uid) {
        synchronized (AliRtcEngine.class) {
            sRemoteUsers.computeIfAbsent(channel, c -> new LinkedHashSet<>()).add(uid);
        }
        onEngineIn(channel, engine -> engine.arrived(uid));
    }

    /** The host's way in: the user uid of another device has left the channel. */
    public static void remoteUserLeft(String channel, String uid) {
        synchronized (AliRtcEngine.class) {
            Set<String> users = sRemoteUsers.get(channel);
            if (users != null) {
                users.remove(uid);
            }
        }
        onEngineIn(channel, engine -> engine.departed(uid));
    }

    private static synchronized List<String> remoteUsers(String channel) {
        Set<String> users = sRemoteUsers.get(channel);
        return users == null ? new ArrayList<>() : new ArrayList<>(users);
    }

    private interface EngineAction {
        void run(AliRtcEngine engine);
    }

    /** Runs the action on the main thread if the engine is then still in the channel. */
    private static void onEngineIn(String channel, EngineAction action) {
        AliRtcEngine engine;
        synchronized (AliRtcEngine.class) {
            engine = sInstance;
        }
        if (engine != null) {
            engine.mMainHandler.post(() -> {
                if (!engine.mDestroyed && engine.mInChannel && channel.equals(engine.mAuthInfo.conferenceId)) {
                    action.run(engine);
                }
            });
        }
    }

    private void arrived(String uid) {
        if (!mOnline.add(uid) || mEngineNotify == null) {
            return;
        }
        mEngineNotify.onRemoteUserOnLineNotify(uid);
        mEngineNotify.onRemoteTrackAvailableNotify(uid, AliRtcAudioTrack.AliRtcAudioTrackMic,
                AliRtcVideoTrack.AliRtcVideoTrackCamera);
        if (mAutoSubscribe) {
            subscribe(uid);
        }
    }

    private void departed(String uid) {
        if (mOnline.remove(uid) && mEngineNotify != null) {
            mEngineNotify.onRemoteUserOffLineNotify(uid);
        }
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
     * There is no video to draw on the view.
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

    /** Publishes the local tracks; the result, 0, reaches the event listener on the main thread. */
    public void publish() {
        if (!mInChannel) {
            return;
        }
        mPublishing = true;
        mMainHandler.post(() -> {
            if (!mDestroyed && mPublishing && mEventListener != null) {
                mEventListener.onPublishResult(0, mLocalCameraPublish ? "camera,mic" : "mic");
            }
        });
    }

    public void configRemoteAudio(String uid, boolean enable) {
    }

    public void configRemoteCameraTrack(String uid, boolean preferMaster, boolean enable) {
    }

    /**
     * Subscribes to a user who is online in the channel; the result, 0 with the camera and
     * microphone tracks, reaches the event listener on the main thread. Others are ignored.
     */
    public void subscribe(String uid) {
        if (!mInChannel || !mOnline.contains(uid)) {
            return;
        }
        mMainHandler.post(() -> {
            if (!mDestroyed && mInChannel && mOnline.contains(uid) && mEventListener != null) {
                mEventListener.onSubscribeResult(uid, 0, AliRtcVideoTrack.AliRtcVideoTrackCamera,
                        AliRtcAudioTrack.AliRtcAudioTrackMic);
            }
        });
    }
}
