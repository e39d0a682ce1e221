/*
 * Request holder for paging news within a topic. It is built with a Context for BaseParam and
 * filled through setters that return this, so calls chain off the constructor.
 */
package com.dravator.yuncai.mvp.model.entity.news.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class NewsInTopicParam extends BaseParam {
    private long topicId;
    private int pageNo;
    private int harvestType;

    public NewsInTopicParam(Context context) {
        super(context);
    }

    public long getTopicId() {
        return topicId;
    }

    public NewsInTopicParam setTopicId(long topicId) {
        this.topicId = topicId;
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }

    public NewsInTopicParam setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /**
     * Chainable like the other setters, but this class only writes harvestType, and an unset value
     * stays 0.
     */
    public NewsInTopicParam setHarvestType(int harvestType) {
        this.harvestType = harvestType;
        return this;
    }
}
