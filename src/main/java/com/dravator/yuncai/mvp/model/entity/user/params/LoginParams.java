package com.dravator.yuncai.mvp.model.entity.user.params;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * Login request body: the phone number, the MD5 of the password, the SMS code (empty until one was
 * asked for) and the push client id, on top of the BaseParam fields.
 */
public class LoginParams extends BaseParam {
    private String account;
    private String pwd;
    private String captcha;
    private String getuiClientId;

    public LoginParams(Context context) {
        super(context);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getGetuiClientId() {
        return getuiClientId;
    }

    public void setGetuiClientId(String getuiClientId) {
        this.getuiClientId = getuiClientId;
    }
}
