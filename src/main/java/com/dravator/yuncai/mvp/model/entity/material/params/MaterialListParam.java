/*
 * Adds type and states to the paging fields of BaseListParam; both start at 0 until their setters
 * run, and no getters read them here.
 */
package com.dravator.yuncai.mvp.model.entity.material.params;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseListParam;

/**
 * 素材列表请求参数: 页码, 素材类型(1 图片 2 视频)和素材状态
 */
public class MaterialListParam extends BaseListParam {
    private int type;
    private int states;

    public MaterialListParam(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStates(int states) {
        this.states = states;
    }
}
