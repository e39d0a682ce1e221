/*
 * Request parameters for approving a topic; the context goes to BaseParam, and the id and new
 * state are set afterwards through setters.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 选题审批请求参数: 选题 id 和审批后的状态(4 通过, 8 退回)
 */
public class ApprovalTopicParams extends BaseParam {
    private long id;
    private int states;

    public ApprovalTopicParams(Context context) {
        super(context);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStates(int states) {
        this.states = states;
    }
}
