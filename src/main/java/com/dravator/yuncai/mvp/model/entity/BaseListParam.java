/*
 * Extends the shared request parameters with a page number, which stays 0 until setPageNo is
 * called and is never bounds-checked.
 */
package com.dravator.yuncai.mvp.model.entity;

import android.content.Context;

public class BaseListParam extends BaseParam {

    private int pageNo;

    public BaseListParam(Context mApplication) {
        super(mApplication);
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
