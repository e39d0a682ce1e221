/*
 * Stand-in for the AliRTC video-call SDK (com.alivc.rtc, org.webrtc.sdk), which no registry serves
 * and whose media service can't be had here: only the members this app calls.
 */
package com.alivc.rtc;

/**
 * Notices about the other users of the channel.
 */
public abstract class AliRtcEngineNotify {

    public abstract void onRemoteUserOnLineNotify(String uid);

    public abstract void onRemoteUserOffLineNotify(String uid);

    public abstract void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                                      AliRtcEngine.AliRtcVideoTrack videoTrack);

    public abstract void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                                  AliRtcEngine.AliRtcVideoTrack videoTrack);

    public abstract void onRemoteUserUnPublish(AliRtcEngine engine, String uid);

    public abstract void onBye(int code);
}
