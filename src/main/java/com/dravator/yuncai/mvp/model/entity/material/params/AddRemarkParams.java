/*
 * Adds three fields on top of BaseParam, so a request built from a Context carries the app and
 * user data plus whatever the caller sets.
 */
package com.dravator.yuncai.mvp.model.entity.material.params;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 任务日志备注请求参数: 任务 id, 日志类型和备注内容
 */
public class AddRemarkParams extends BaseParam {
    /**
     * These stay 0, 0 and null when their setters are not called.
     */
    private long id;
    private int logType;
    private String remarks;

    public AddRemarkParams(Context context) {
        super(context);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
