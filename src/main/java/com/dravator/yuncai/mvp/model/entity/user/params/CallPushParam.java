/*
 * Carries caller and callee user ids, a channel id and key, and an int objtype for a call push.
 * Every field is set through void setters and read through getters, with no checks.
 */
package com.dravator.yuncai.mvp.model.entity.user.params;

public class CallPushParam {
    /**
     * Holds the calling user's id, per its getter's comment, and an unset id reads as 0.
     */
    private long formUserId;
    private long toUserId;
    private String channelId;
    private String channelKey;
    private int objtype;

    /**
     * 主叫用户id
     */
    public long getFormUserId() {
        return formUserId;
    }

    public void setFormUserId(long formUserId) {
        this.formUserId = formUserId;
    }

    /**
     * 被叫用户id
     */
    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * 通话房间号
     */
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 通话key
     */
    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public int getObjtype() {
        return objtype;
    }

    public void setObjtype(int objtype) {
        this.objtype = objtype;
    }
}
