/*
 * Paged work-list parameters whose setters all return this, so they chain in one expression. The
 * admin id is kept by BaseParam, while the isMine flag, state filter and page number live here and
 * default to 0.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class SubWorkListParam extends BaseParam {
    private int isMine;
    private int states;
    private int pageNo;

    public SubWorkListParam(Context context) {
        super(context);
    }

    /**
     * Stores through BaseParam's setter, then returns this subtype so a chain like
     * setAdminId(a).setIsMine(1).setPageNo(2) keeps this class's setters in reach.
     */
    public SubWorkListParam setAdminId(long adminId) {
        super.setAdminId(adminId);
        return this;
    }

    public int getIsMine() {
        return isMine;
    }

    public SubWorkListParam setIsMine(int isMine) {
        this.isMine = isMine;
        return this;
    }

    public int getStates() {
        return states;
    }

    public SubWorkListParam setStates(int states) {
        this.states = states;
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }

    public SubWorkListParam setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }
}
