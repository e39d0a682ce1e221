package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.params.AddRemarkParams;
import com.dravator.yuncai.mvp.model.entity.work.GeoConvertData;
import com.dravator.yuncai.mvp.model.entity.work.TaskDetailData;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskDetailParam;
import com.dravator.yuncai.mvp.model.entity.work.param.UpdateWorkParam;
import com.dravator.yuncai.mvp.model.entity.work.param.UrgeWorkParam;

import io.reactivex.Observable;

/**
 * Contract for task detail, state updates, urging, counting and map coordinate conversion.
 */
public interface TaskDetailContract {
    interface View extends IView {
        void handleTaskDetailData(TaskDetailData data);

        /**
         * The View has one state callback for both updateMyReceiveTaskState and
         * updateMyStartTaskState.
         */
        void handleUpdateTaskStateData(BaseResult result);

        void handleGeoData(GeoConvertData data);
    }

    interface Model extends IModel {
        Observable<BaseResult<TaskDetailData>> getTaskDetail(TaskDetailParam param);

        Observable<BaseResult> updateMyReceiveTaskState(UpdateWorkParam param);

        Observable<BaseResult> updateMyStartTaskState(UpdateWorkParam param);

        Observable<BaseResult> urgeWork(UrgeWorkParam param);

        /**
         * Reuses AddRemarkParams. Like urgeWork, it has no matching View callback here.
         */
        Observable<BaseResult> calculateCount(AddRemarkParams addRemarkParams);

        /**
         * Not wrapped in BaseResult, so there is no BaseResult status to check. It needs the API
         * key ak, the coordinate string coords, and the from and to coordinate system codes.
         */
        Observable<GeoConvertData> convertAmapGeo2Baidu(String ak, String coords, int from, int to);
    }
}
