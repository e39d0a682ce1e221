/*
 * Connects a push handler to a model that loads push message details for a PushMessageDetailParam.
 * The view then gets the detail result together with the push item it concerns.
 */
package com.dravator.yuncai.mvp.contract.push;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.xinhuasdk.push.BasePushItem;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.model.entity.message.param.PushMessageDetailParam;

import io.reactivex.Observable;

public interface PushServiceContract {
    interface View extends IView {
        /**
         * Gets the push item beside the result because the model request carries only the param,
         * so the item must be kept until the detail returns.
         */
        void handleMessagePushDetailData(BasePushItem data, BaseResult<PushMessageDetailData> result);

    }

    interface Model extends IModel {
        Observable<BaseResult<PushMessageDetailData>> getMessagePushDetail(PushMessageDetailParam param);
    }
}
