/*
 * Takes the reason id as hotId in the constructor and stores it in the field id; there are no
 * setters.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 常用理由使用次数加一的请求参数: 理由 id
 */
public class HotReasonAddPvParam extends BaseParam {
    private long id;

    public HotReasonAddPvParam(Context context, long hotId) {
        super(context);
        this.id = hotId;
    }
}
