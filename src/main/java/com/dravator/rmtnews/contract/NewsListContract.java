/*
 * MVP contract for a news list. The Model accepts an untyped Object parameter, so any request type
 * compiles against it. The View gets either the data or a message for its no-data state.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface NewsListContract {
    interface Model extends IModel {
        Observable<DBaseResult<NewsListData>> getNewsListData(Object param);
    }

    interface View extends IView {
        void handleNewsListData(NewsListData result);

        void showNoData(String errMsg);
    }
}
