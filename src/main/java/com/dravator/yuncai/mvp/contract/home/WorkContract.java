/*
 * Connects a work view to a model that fetches a WorkEntity menu for a BaseParam. The result comes
 * back wrapped in BaseResult as an RxJava Observable.
 */
package com.dravator.yuncai.mvp.contract.home;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.WorkEntity;

import io.reactivex.Observable;

public interface WorkContract {
    interface View extends IView {

        void handlerWorkMenu(BaseResult<WorkEntity> data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        /**
         * Takes only the shared BaseParam, as getMineNums does in MineContract.
         */
        Observable<BaseResult<WorkEntity>> getWorkMenu(BaseParam param);
    }
}
