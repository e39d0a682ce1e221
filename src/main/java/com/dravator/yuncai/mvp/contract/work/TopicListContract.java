/*
 * Declares loading topic lists and receiving a topic. getTopicList and getRelevanceTopicList both
 * take SubWorkListParam but return different shapes. getTopicList returns a TopicListNumEntity,
 * whose nested TasksNumData type is the view's second argument, while getRelevanceTopicList
 * returns a bare List of TopicListData.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.model.entity.work.TopicListNumEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.ReceiveTopicParams;
import com.dravator.yuncai.mvp.model.entity.work.param.SubWorkListParam;

import io.reactivex.Observable;

import java.util.List;

public interface TopicListContract {
    interface View extends IView {
        void showNoData(String msg);

        void handleTopicListData(List<TopicListData> data, TopicListNumEntity.TasksNumData mainData);


        /**
         * Receives the whole BaseResult from receiveTopic, with the same signature as the callback
         * of that name in TaskCloseContract.
         */
        void handleReceiveTopic(BaseResult result);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<TopicListData>>> getRelevanceTopicList(SubWorkListParam params);

        Observable<BaseResult<TopicListNumEntity>> getTopicList(SubWorkListParam params);

        Observable<BaseResult> receiveTopic(ReceiveTopicParams params);
    }
}
