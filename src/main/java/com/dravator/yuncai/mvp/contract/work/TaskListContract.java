/*
 * Declares two task list loads: getTaskList takes SubWorkListParam and returns one TaskListData
 * object. getNewsRelevanceTaskList takes the more general BaseListParam and returns a List of
 * TaskListItem. Each load has its own view callback, and the view offers a single showNoData for
 * the no-data message.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseListParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TaskListData;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.model.entity.work.param.SubWorkListParam;

import io.reactivex.Observable;

import java.util.List;

public interface TaskListContract {
    interface View extends IView {
        void showNoData(String msg);

        void handleTaskListData(TaskListData data);

        void handleNewsRelevanceTask(List<TaskListItem> data);
    }

    interface Model extends IModel {
        Observable<BaseResult<TaskListData>> getTaskList(SubWorkListParam params);

        Observable<BaseResult<List<TaskListItem>>> getNewsRelevanceTaskList(BaseListParam params);
    }
}
