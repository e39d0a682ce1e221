/*
 * Has the same methods and signatures as ApprovalTopicContract: auditTopic returns an Observable
 * of BaseResult from ApprovalTopicParams. The view learns only of success, through a callback with
 * no argument.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalTopicParams;

import io.reactivex.Observable;

public interface ApproveTopicContract {
    interface View extends IView {
        void handleAuditTopicSuccess();
    }

    interface Model extends IModel {
        Observable<BaseResult> auditTopic(ApprovalTopicParams params);
    }
}
