/*
 * Built with only a context; the topic id and the isMine flag are set afterwards through setters,
 * and both stay 0 if never set.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 选题详情请求参数: 选题 id, 是否我的选题
 */
public class TopicDetailParams extends BaseParam {
    private long id;
    private int isMine;

    public TopicDetailParams(Context context) {
        super(context);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsMine(int isMine) {
        this.isMine = isMine;
    }
}
