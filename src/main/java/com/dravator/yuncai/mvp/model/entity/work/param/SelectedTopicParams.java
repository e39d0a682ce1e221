/*
 * Extends BaseListParam with a topic id and a state filter; the constructor only forwards the
 * context.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseListParam;

public class SelectedTopicParams extends BaseListParam {


    private long topicId;
    private int states;

    public SelectedTopicParams(Context context) {
        super(context);
    }
}
