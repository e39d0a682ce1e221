/*
 * Declares loading the approval list: the model returns one BaseResult wrapping an
 * ApproveMainEntity. The view instead takes a List of ApprovalEntity and an
 * ApproveMainEntity.NumData as two separate arguments rather than the wrapper itself.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.ApprovalEntity;
import com.dravator.yuncai.mvp.model.entity.work.ApproveMainEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalParams;

import io.reactivex.Observable;

import java.util.List;

public interface ApprovalContract {
    interface View extends IView {
        void handleApprovalList(List<ApprovalEntity> data, ApproveMainEntity.NumData mainData);

        /**
         * Receives a message string for the no-data case in place of the list and NumData.
         */
        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<ApproveMainEntity>> getApprovalList(ApprovalParams param);
    }
}
