/*
 * List-request parameters that add an approval type and a state filter to those of BaseListParam.
 * Both new fields stay 0 unless set.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseListParam;

public class ApprovalParams extends BaseListParam {

    private int approvalType;

    private int states;

    /**
     * Only forwards the context. Any setup from it happens in BaseListParam.
     */
    public ApprovalParams(Context context) {
        super(context);
    }

    public int getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(int approvalType) {
        this.approvalType = approvalType;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }
}
