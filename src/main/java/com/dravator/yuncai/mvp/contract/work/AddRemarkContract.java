/*
 * Pairs a model call that submits AddRemarkParams and returns an RxJava Observable of BaseResult
 * with a view callback that receives that BaseResult whole.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.params.AddRemarkParams;

import io.reactivex.Observable;

public interface AddRemarkContract {
    interface View extends IView {
        void handleAddLogsRemarks(BaseResult result);
    }

    interface Model extends IModel {
        Observable<BaseResult> addLogsRemarks(AddRemarkParams params);
    }
}
