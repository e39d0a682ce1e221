/*
 * Holds a single id for a detail request, and setId returns this so calls can chain.
 */
package com.dravator.yuncai.mvp.model.entity.news.param;

public class NewsDetailParam {

    private long id;

    public long getId() {
        return id;
    }

    public NewsDetailParam setId(long id) {
        this.id = id;
        return this;
    }
}
