/*
 * Result wrapper pairing an int code with an AuthenticateInfo payload. Until set, code is 0 and
 * data is null.
 */
package com.dravator.yuncai.mvp.model.entity.user;

public class AuthenticateResult {

    private int code;
    private AuthenticateInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AuthenticateInfo getData() {
        return data;
    }

    public void setData(AuthenticateInfo data) {
        this.data = data;
    }
}
