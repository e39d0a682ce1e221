/*
 * Parameter object built from an Android Context through BaseParam's constructor, with one extra
 * field, depId, that is read and written through a plain getter and setter.
 */
package com.dravator.yuncai.mvp.model.entity.home.params;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class CommunicateParams extends BaseParam {
    private long depId;

    public CommunicateParams(Context context) {
        super(context);
    }

    public long getDepId() {
        return depId;
    }

    public void setDepId(long depId) {
        this.depId = depId;
    }
}
