/*
 * Adds one id to the BaseParam fields; it stays 0 unless setId is called.
 */
package com.dravator.yuncai.mvp.model.entity.material.params;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

/**
 * 素材(或任务成果)详情请求参数
 */
public class MaterialDetailParam extends BaseParam {
    private long id;

    public MaterialDetailParam(Context context) {
        super(context);
    }

    public void setId(long id) {
        this.id = id;
    }
}
