/*
 * Passes the id and the constant 16 to UpdateWorkParam and keeps the closing reason in its own
 * field.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

/**
 * 关闭任务请求参数: 与更新任务同一接口, 状态为关闭(16), 另带关闭理由
 */
public class CloseTaskParam extends UpdateWorkParam {
    private String stateRemark;

    public CloseTaskParam(Context context, long id, String stateRemark) {
        super(context, id, 16);
        this.stateRemark = stateRemark;
    }
}
