/*
 * Request parameter that adds a single message id to the context-built BaseParam; setId returns
 * this so calls can be chained.
 */
package com.dravator.yuncai.mvp.model.entity.message.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class PushMessageDetailParam extends BaseParam {
    private long id;

    public PushMessageDetailParam(Context context) {
        super(context);
    }

    public long getId() {
        return id;
    }

    public PushMessageDetailParam setId(long id) {
        this.id = id;
        return this;
    }
}
