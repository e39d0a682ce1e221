/*
 * Declares the news review screen's three calls: closing a news item, loading its detail and
 * loading its attribute data. The detail call uses DBaseResult and NewDetailParam from the rmtnews
 * package. The other two use this app's BaseResult and NewsDetailParam, so the two similarly named
 * parameter classes are not interchangeable.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.NewDetailParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsDetailParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseNewsParam;

import io.reactivex.Observable;

public interface ApproveNewsContract {
    interface View extends IView {
        void handleAuditResult(BaseResult result, int type);

        /**
         * Receives the whole DBaseResult rather than unwrapped data, unlike handleAttributelData,
         * which gets the NewsDetailData alone.
         */
        void handleNewsDetail(DBaseResult<SimpleNews> result);

        void handleAttributelData(NewsDetailData data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult> closeNews(CloseNewsParam closeNewsParam);

        Observable<DBaseResult<SimpleNews>> getNewsDetail(NewDetailParam param);

        Observable<BaseResult<NewsDetailData>> getAttributelData(NewsDetailParam param);
    }
}
