/*
 * Bundles a list of approval records with a small block of counters in one container; neither
 * field has a default, so both stay null until set.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import java.util.List;

public class ApproveMainEntity {

    private NumData NumData;
    private List<ApprovalEntity> ApprovalList;


    public List<ApprovalEntity> getApprovalList() {
        return ApprovalList;
    }

    public void setApprovalList(List<ApprovalEntity> approvalList) {
        ApprovalList = approvalList;
    }

    public NumData getNumData() {
        return NumData;
    }

    public void setNumData(NumData numData) {
        NumData = numData;
    }

    public static class NumData {

        /**
         * These public ints are read and written directly, with no accessors, and stay 0 when not
         * assigned.
         */
        public int type;
        public int SignNum;
        public int ProductNum;

    }


}
