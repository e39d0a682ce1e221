/*
 * Connects a material detail view to a model with two lookups that share one parameter type and
 * one result type. Both return BaseResult-wrapped MaterialDetailEntity as RxJava Observables.
 */
package com.dravator.yuncai.mvp.contract.material;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.material.params.MaterialDetailParam;

import io.reactivex.Observable;

public interface MaterialDetailContract {
    interface View extends IView {


        /**
         * Receives the bare entity, so either model result is unwrapped before it reaches the
         * view.
         */
        void handleMaterialDetail(MaterialDetailEntity data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<MaterialDetailEntity>> getMaterialDetail(MaterialDetailParam param);

        /**
         * Has the same signature as getMaterialDetail, so either call can feed
         * handleMaterialDetail.
         */
        Observable<BaseResult<MaterialDetailEntity>> getHarvestDetail(MaterialDetailParam param);
    }
}
