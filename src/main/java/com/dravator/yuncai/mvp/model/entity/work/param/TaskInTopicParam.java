/*
 * Paged parameters for tasks within one topic: topic id, state filter and page number, each with a
 * chaining setter.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class TaskInTopicParam extends BaseParam {

    private long topicId;
    private int states;
    private int pageNo;

    public TaskInTopicParam(Context context) {
        super(context);
    }

    public long getTopicId() {
        return topicId;
    }

    public TaskInTopicParam setTopicId(long topicId) {
        this.topicId = topicId;
        return this;
    }

    public int getStates() {
        return states;
    }

    public TaskInTopicParam setStates(int states) {
        this.states = states;
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Defaults to 0 until set. The class applies no lower bound or paging rule.
     */
    public TaskInTopicParam setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }
}
