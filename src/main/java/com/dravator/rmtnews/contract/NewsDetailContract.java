/*
 * MVP contract for a news detail screen. The Model loads one SimpleNews by NewDetailParam and
 * reports a share with a ForwardParam. The View receives only the loaded news, not the share
 * result.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.NewDetailParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface NewsDetailContract {
    interface Model extends IModel {
        Observable<DBaseResult<SimpleNews>> getNewsDetail(NewDetailParam param);
        Observable<DBaseResult> shareSuc(ForwardParam param);
    }
    interface View extends IView{
        void handleNewsDetail(SimpleNews news);
    }
}
