package com.dravator.yuncai.mvp.model.entity.user;

/**
 * Bare reply of the signalling server's status update; code 0 means accepted.
 */
public class StatusResult {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
