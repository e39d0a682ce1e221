/*
 * Declares loading a topic's detail: TopicDetailParams goes to the model. The view receives the
 * whole BaseResult of TopicDetailEntity rather than the unwrapped entity, plus a message callback
 * for the no-data case.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TopicDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.TopicDetailParams;

import io.reactivex.Observable;

public interface TopicDetailContract {
    interface View extends IView {
        void handleTopicDetail(BaseResult<TopicDetailEntity> data);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<TopicDetailEntity>> getTopicDetail(TopicDetailParams params);
    }
}
