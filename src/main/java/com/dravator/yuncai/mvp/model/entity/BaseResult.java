/*
 * Wraps a server reply as a status string, a message and a payload of the caller's chosen type.
 */
package com.dravator.yuncai.mvp.model.entity;

public class BaseResult<T> {
    public String Status;
    public String Message;
    private T Data;
    public T getData() {
        return Data;
    }
    public String getMessage() {
        return Message;
    }

    /**
     * Returns true only when Status parses as an integer above zero. "1" passes, while null, "0"
     * and "ok" give false; for "ok" the NumberFormatException is swallowed.
     */
    public boolean isSuccess() {
        boolean isSus = false;
        try {
            isSus = Status != null && Integer.valueOf(Status) > 0;

        } catch (NumberFormatException e) {
        }
        return isSus;
    }


}
