/*
 * Stand-in for the AliRTC video-call SDK (com.alivc.rtc, org.webrtc.sdk), which no registry serves
 * and whose media service can't be had here: only the members this app calls.
 */
package com.alivc.rtc;

/**
 * Results of the local user's own calls (join, publish, subscribe) and engine errors.
 */
public abstract class AliRtcEngineEventListener {

    public abstract void onJoinChatResult(int result);

    public abstract void onPublishResult(int result, String trackInfo);

    public abstract void onUnpublishResult(int result);

    public abstract void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack,
                                           AliRtcEngine.AliRtcAudioTrack audioTrack);

    public abstract void onUnsubscribeResult(int result, String uid);

    public abstract void onNetworkQualityChanged(AliRtcEngine.AliRtcNetworkQuality quality);

    public abstract void onOccurWarning(int warn);

    public abstract void onOccurError(int error);
}
