/*
 * Request parameters for reviewing a manuscript; all four values are fixed in the constructor and
 * there are no setters, so each request needs a new object.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 稿件审核请求参数: 稿件 id, 栏目 id, 理由和审核后的状态
 */
public class CloseNewsParam extends BaseParam {
    private long id;
    private long catId;
    private String reason;
    private int states;

    public CloseNewsParam(Context context, long id, long catId, String reason, int states) {
        super(context);
        this.id = id;
        this.catId = catId;
        this.reason = reason;
        this.states = states;
    }
}
