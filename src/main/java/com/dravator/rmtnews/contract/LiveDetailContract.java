/*
 * MVP contract for a live detail screen: the Model turns a LiveDetailParam into an Observable of a
 * wrapped LiveDetailEntity, and the View receives the unwrapped entity through handleLiveDetail.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.LiveDetailEntity;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.LiveDetailParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LiveDetailContract {
    interface Model extends IModel {
        Observable<DBaseResult<LiveDetailEntity>> getLiveDetail(LiveDetailParam param);
    }

    interface View extends IView {
        void handleLiveDetail(LiveDetailEntity liveDetailEntity);
    }
}
