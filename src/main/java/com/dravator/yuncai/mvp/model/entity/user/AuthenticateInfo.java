/*
 * Plain data holder with one getter and one setter per field and no logic; values are set from
 * outside, and nothing here checks or links them.
 */
package com.dravator.yuncai.mvp.model.entity.user;

/**
 * The token data the signalling server hands out for joining a video channel.
 */
public class AuthenticateInfo {
    private String channel;
    private String key;
    private String userid;
    private String appid;
    private String nonce;
    /**
     * The only long field; this class does not fix its unit.
     */
    private long timestamp;
    private String session;
    private String token;
    /**
     * Null until set; getGslb returns the stored array itself, so changes made through it show up
     * in this object.
     */
    private String[] gslb;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String[] getGslb() {
        return gslb;
    }

    /**
     * Stores the caller's array rather than a copy, so the caller still shares it afterwards.
     */
    public void setGslb(String[] gslb) {
        this.gslb = gslb;
    }
}
