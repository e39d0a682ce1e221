/*
 * Built with only a context; the caller then sets the topic id and the receiving user's id through
 * the setters.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 领取选题请求参数: 选题 id 和领取人
 */
public class ReceiveTopicParams extends BaseParam {
    private long id;
    private long receiptor;

    public ReceiveTopicParams(Context context) {
        super(context);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReceiptor(long receiptor) {
        this.receiptor = receiptor;
    }
}
