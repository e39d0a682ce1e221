/*
 * Connects a feedback view to a model that submits FeedBackParams. The reply is an untyped
 * BaseResult passed to the view as is.
 */
package com.dravator.yuncai.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.params.FeedBackParams;

import io.reactivex.Observable;

public interface FeedBackContract {
    interface View extends IView {

        void handleFeedBack(BaseResult baseResult);

    }

    interface Model extends IModel {

        /**
         * Uses the raw BaseResult type, so the reply carries no typed payload.
         */
        Observable<BaseResult> submitFeedBack(FeedBackParams params);
    }
}
