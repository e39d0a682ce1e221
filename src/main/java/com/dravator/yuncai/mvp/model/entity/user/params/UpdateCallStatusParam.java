package com.dravator.yuncai.mvp.model.entity.user.params;

import android.content.Context;

import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * Call presence report for the signalling server. The user id is the logged-in user's, read when
 * the object is built; channelId and connectionUserIds stay null unless a call is going on.
 */
public class UpdateCallStatusParam extends BaseParam {
    private long userId;
    private int status;
    private String channelId;
    private String connectionUserIds;

    public UpdateCallStatusParam(Context context) {
        super(context);
        this.userId = YUtils.getUserId();
    }

    /**
     * Sets the status (1 talking, 2 calling, 3 idle, 4 offline) and returns this for chaining.
     */
    public UpdateCallStatusParam status(int status) {
        this.status = status;
        return this;
    }

    public long getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getConnectionUserIds() {
        return connectionUserIds;
    }

    public void setConnectionUserIds(String connectionUserIds) {
        this.connectionUserIds = connectionUserIds;
    }
}
