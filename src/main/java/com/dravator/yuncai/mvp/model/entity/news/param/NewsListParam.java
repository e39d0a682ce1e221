/*
 * Request holder for a paged news list, carrying a page number and two int filters, isMine and
 * states. They are set through void setters after the object is constructed with the Context that
 * BaseParam requires.
 */
package com.dravator.yuncai.mvp.model.entity.news.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class NewsListParam extends BaseParam {
    private int pageNo;
    /**
     * An int rather than a boolean, and it reads as 0 when never set.
     */
    private int isMine;
    private int states;

    public NewsListParam(Context context) {
        super(context);
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getIsMine() {
        return isMine;
    }

    public void setIsMine(int isMine) {
        this.isMine = isMine;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }
}
