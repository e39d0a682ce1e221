/*
 * Declares the save-topic exchange: the model turns SaveTopicParams into an Observable of
 * BaseResult. The view has separate callbacks for a saved result, a no-data message string and an
 * error, and the error callback carries no details.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.SaveTopicParams;

import io.reactivex.Observable;

public interface ApplyTopicContract {
    interface View extends IView {
        void handleSaveData(BaseResult result);

        void showNoData(String msg);

        void handleError();
    }

    interface Model extends IModel {
        Observable<BaseResult> saveTopic(SaveTopicParams params);
    }
}
