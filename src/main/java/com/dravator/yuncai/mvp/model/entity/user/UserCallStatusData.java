package com.dravator.yuncai.mvp.model.entity.user;

/**
 * A user's call presence: status is numeric text (1 talking, 2 calling, 3 idle, 4 offline) and
 * channelId the channel of the call going on, if any.
 */
public class UserCallStatusData {
    private String status;
    private String channelId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
