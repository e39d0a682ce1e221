/*
 * The reason type is fixed in the constructor, and the context is passed on to BaseParam.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 常用理由列表请求参数: 理由类型
 */
public class HotReasonParam extends BaseParam {
    private int type;

    public HotReasonParam(Context context, int type) {
        super(context);
        this.type = type;
    }
}
