package com.dravator.yuncai.mvp.model.entity.user;

/**
 * Bare reply of the signalling server's presence query; data is null for an unknown user.
 */
public class UserCallStatusResult {
    private int code;
    private UserCallStatusData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserCallStatusData getData() {
        return data;
    }

    public void setData(UserCallStatusData data) {
        this.data = data;
    }
}
