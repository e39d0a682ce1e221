/*
 * Declares listing the news items in a topic: NewsInTopicParam goes to the model, which returns a
 * BaseResult wrapping a List of SimpleNews from the rmtnews package. The view gets the unwrapped
 * list or a no-data message string.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsInTopicParam;

import io.reactivex.Observable;

import java.util.List;

public interface NewsInTopicContract {
    interface View extends IView {
        void handleNewsListData(List<SimpleNews> data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<SimpleNews>>> getNewsListData(NewsInTopicParam param);
    }
}
