/*
 * Built with only a context; the id and object type come through setters, and an unset object type
 * stays 0, which matches neither listed type.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 催办请求参数: 对象 id 和对象类型(1 选题, 2 任务)
 */
public class UrgeWorkParam extends BaseParam {
    private long id;
    private int objectType;

    public UrgeWorkParam(Context context) {
        super(context);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }
}
