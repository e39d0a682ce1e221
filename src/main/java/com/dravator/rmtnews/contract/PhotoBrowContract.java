/*
 * MVP contract for picture browsing. The Model loads PictureDetailData from a PictureDetailParam
 * and forwards news with a ForwardParam. Only the picture result reaches the View, through
 * handlePictureRet.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.PictureDetailData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.PictureDetailParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface PhotoBrowContract {
    interface View extends IView{
        void handlePictureRet(PictureDetailData pictureDetailData);
    }

    interface Model extends IModel{
        Observable<DBaseResult<PictureDetailData>> getPictureDetail(PictureDetailParam param);
        Observable<DBaseResult> forwardNews(ForwardParam param);
    }
}
