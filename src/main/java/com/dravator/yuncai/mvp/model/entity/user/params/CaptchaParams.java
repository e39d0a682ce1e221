package com.dravator.yuncai.mvp.model.entity.user.params;

/**
 * SMS code request body; it carries only the phone number, without the BaseParam fields.
 */
public class CaptchaParams {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
