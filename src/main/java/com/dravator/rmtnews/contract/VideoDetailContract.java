/*
 * MVP contract for a video detail screen: the Model turns a VideoDetailParam into an Observable of
 * a wrapped VideoDetailEntity, and the View receives the unwrapped entity in handleVideoDetailRet.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.VideoDetailEntity;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.VideoDetailParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface VideoDetailContract {
    interface Model extends IModel {
        Observable<DBaseResult<VideoDetailEntity>> getVideoDetail(VideoDetailParam param);
    }

    interface View extends IView {
        void handleVideoDetailRet(VideoDetailEntity videoDetailEntity);
    }
}
