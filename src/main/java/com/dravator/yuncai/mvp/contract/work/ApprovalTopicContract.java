/*
 * Declares topic auditing: the model sends ApprovalTopicParams and returns an Observable of
 * BaseResult. The view's success callback takes no argument, so the result's contents never reach
 * it through this contract.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalTopicParams;

import io.reactivex.Observable;

public interface ApprovalTopicContract {
    interface View extends IView {
        void handleAuditTopicSuccess();
    }

    interface Model extends IModel {
        Observable<BaseResult> auditTopic(ApprovalTopicParams params);
    }
}
