/*
 * Groups the actions a work item offers beyond viewing it: closing news, tasks or topics,
 * receiving a topic, urging work, looking up hot reasons and calling addHotReasonsPv. Six of the
 * seven model calls return a bare BaseResult, and only getHotReasons returns typed data. The view
 * has just three callbacks, so addHotReasonsPv and urgeWork have no matching handler in this
 * contract.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.HotReasonData;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseNewsParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseTaskParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseTopicParam;
import com.dravator.yuncai.mvp.model.entity.work.param.HotReasonAddPvParam;
import com.dravator.yuncai.mvp.model.entity.work.param.HotReasonParam;
import com.dravator.yuncai.mvp.model.entity.work.param.ReceiveTopicParams;
import com.dravator.yuncai.mvp.model.entity.work.param.UrgeWorkParam;

import io.reactivex.Observable;

import java.util.List;

public interface TaskCloseContract {
    interface View extends IView {
        /**
         * A single callback for closeNews, closeTask and closeTopic; the int type is the only
         * argument that can tell which close produced the result.
         */
        void handleCloseResult(BaseResult result, int type);

        void handleReceiveTopic(BaseResult result);

        /**
         * Receives the list unwrapped from the BaseResult that getHotReasons returns.
         */
        void handleHotReasons(List<HotReasonData> data);
    }

    interface Model extends IModel {
        Observable<BaseResult> closeNews(CloseNewsParam params);

        Observable<BaseResult> closeTask(CloseTaskParam params);

        Observable<BaseResult> closeTopic(CloseTopicParam params);

        Observable<BaseResult> receiveTopic(ReceiveTopicParams params);

        Observable<BaseResult> addHotReasonsPv(HotReasonAddPvParam params);

        Observable<BaseResult<List<HotReasonData>>> getHotReasons(HotReasonParam params);

        Observable<BaseResult> urgeWork(UrgeWorkParam params);
    }
}
