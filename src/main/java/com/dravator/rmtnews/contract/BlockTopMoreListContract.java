/*
 * MVP contract for a news list: the Model turns a NewsListParam into an Observable of wrapped
 * NewsListData, and the View receives either the unwrapped data or a message to show when there is
 * nothing to display.
 */
package com.dravator.rmtnews.contract;

import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.NewsListParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface BlockTopMoreListContract {
    interface Model extends IModel {
        Observable<DBaseResult<NewsListData>> getNewsListBase(NewsListParam param);
    }

    interface View extends IView {
        void handleNewsListBaseData(NewsListData data);
        void showNoData(String message);
    }
}
