/*
 * Detail-request parameters holding a task id and an isMine flag, both set through chaining
 * setters. There are no getters here.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class TaskDetailParam extends BaseParam {
    private long id;
    private int isMine;

    public TaskDetailParam(Context context) {
        super(context);
    }

    public TaskDetailParam setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * Returns this, so new TaskDetailParam(ctx).setId(7).setIsMine(1) builds a complete request.
     */
    public TaskDetailParam setIsMine(int isMine) {
        this.isMine = isMine;
        return this;
    }
}
