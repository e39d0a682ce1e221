/*
 * Declares loading a news item's property data: the model takes NewsDetailParam and returns a
 * BaseResult of NewsDetailData. The view receives only the unwrapped NewsDetailData, and this
 * interface adds no no-data callback.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsDetailParam;

import io.reactivex.Observable;

public interface NewsPropertyContract {
    interface View extends IView {
        void handleNewsDetailData(NewsDetailData data);
    }

    interface Model extends IModel {
        Observable<BaseResult<NewsDetailData>> getNewsDetail(NewsDetailParam param);
    }
}
