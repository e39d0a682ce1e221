/*
 * Connects a mine view to a model that fetches MineEntity counts for a BaseParam. The result comes
 * back wrapped in BaseResult as an RxJava Observable.
 */
package com.dravator.yuncai.mvp.contract.home;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.MineEntity;

import io.reactivex.Observable;

public interface MineContract {
    interface View extends IView {

        /**
         * Receives the whole BaseResult rather than the MineEntity alone.
         */
        void handleMineNums(BaseResult<MineEntity> data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<MineEntity>> getMineNums(BaseParam param);
    }
}
