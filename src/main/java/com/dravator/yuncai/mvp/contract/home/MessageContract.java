/*
 * Connects a message list view to a model that loads MessageData for a MessageParam. The list
 * comes back wrapped in BaseResult inside an RxJava Observable.
 */
package com.dravator.yuncai.mvp.contract.home;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;
import com.dravator.yuncai.mvp.model.entity.message.param.MessageParam;

import io.reactivex.Observable;

import java.util.List;

public interface MessageContract {
    interface View extends IView {
        /**
         * Receives the bare list, so the BaseResult wrapper is removed before this is called.
         */
        void handlerMessageListData(List<MessageData> datas);

        void showNoData(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<MessageData>>> getMessageListData(MessageParam param);
    }
}
