/*
 * Stand-in for the AliRTC video-call SDK (com.alivc.rtc, org.webrtc.sdk), which no registry serves
 * and whose media service can't be had here: only the members this app calls.
 */
package com.alivc.rtc;

/**
 * The credentials for joining a channel, as issued by the app's token server.
 */
public class AliRtcAuthInfo {

    String appid;
    String conferenceId;
    String userId;
    String nonce;
    long timestamp;
    String session;
    String token;
    String[] gslb;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGslb(String[] gslb) {
        this.gslb = gslb;
    }
}
