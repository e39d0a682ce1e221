/*
 * Declares sending edited news for approval: the model submits a NewsCreateParam and returns an
 * Observable of BaseResult, which the view receives whole in handleSendApprove.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsCreateParam;

import io.reactivex.Observable;

public interface NewsEditContract {
    interface View extends IView {
        void handleSendApprove(BaseResult result);
    }

    interface Model extends IModel {
        Observable<BaseResult> sendApprove(NewsCreateParam param);
    }
}
