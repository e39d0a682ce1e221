package com.dravator.yuncai.mvp.model.entity.user.params;

/**
 * Request for one admin's record by id.
 */
public class AdminInfoParam {
    private long id;

    /**
     * Sets the admin id and returns this for chaining.
     */
    public AdminInfoParam id(long id) {
        this.id = id;
        return this;
    }

    public long getId() {
        return id;
    }
}
