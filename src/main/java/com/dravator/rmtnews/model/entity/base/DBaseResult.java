/*
 * Generic reply wrapper: a payload in Data plus Status and Message strings.
 */
package com.dravator.rmtnews.model.entity.base;

public class DBaseResult<T> {

    public static final String STATUS_FLAG_SUCCESS = "1" ;

    private T Data ;

    public String Status ;

    public String Message ;

    public T getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * A null Status gives false; only the exact string "1" counts, so "01" or " 1" fail.
     */
    public boolean isSuccess() {
        return Status != null && Status.equals(STATUS_FLAG_SUCCESS);
    }


}
