/*
 * Base of request bodies: the constructor fills app id, key, token and user id from YUtils, and
 * subclasses add their own fields.
 */
package com.dravator.yuncai.mvp.model.entity;

import android.content.Context;

import com.dravator.yuncai.app.YUtils;

/**
 * 请求参数基类: 应用标识, 初始化取得的令牌和当前用户
 */
public class BaseParam {
    private int AppId;
    private String AppKey;
    private String Token;
    private long UserId;
    /**
     * Stays 0 until setAdminId is called; that setter returns this for chaining.
     */
    private long AdminId;

    public BaseParam(Context context) {
        AppId = YUtils.getAppId(context);
        AppKey = YUtils.getAppKey(context);
        Token = YUtils.getToken(context);
        UserId = YUtils.getUserId();
    }

    /**
     * 所查询的人员(列表接口按此人筛选)
     */
    public BaseParam setAdminId(long adminId) {
        AdminId = adminId;
        return this;
    }
}
