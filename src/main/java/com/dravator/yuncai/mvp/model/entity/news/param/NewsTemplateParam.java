/*
 * Request holder carrying only a content type, created with a Context for BaseParam.
 * setContentType returns this, so it can be chained onto the constructor.
 */
package com.dravator.yuncai.mvp.model.entity.news.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class NewsTemplateParam extends BaseParam {

    private int contentType;

    public NewsTemplateParam(Context context) {
        super(context);
    }

    public int getContentType() {
        return contentType;
    }

    public NewsTemplateParam setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }
}
