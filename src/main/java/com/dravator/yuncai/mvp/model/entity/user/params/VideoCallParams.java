package com.dravator.yuncai.mvp.model.entity.user.params;

/**
 * Token request for the signalling server: who asks, and for which channel (empty to get a new one).
 */
public class VideoCallParams {
    private long userId;
    private String ChannelID;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }
}
