/*
 * Declares listing the tasks in a topic: the model turns TaskInTopicParam into a BaseResult
 * wrapping a List of TaskListItem. The view receives that unwrapped list, or a no-data message
 * string.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskInTopicParam;

import io.reactivex.Observable;

import java.util.List;

public interface TaskInTopicContract {
    interface View extends IView {
        void showNoData(String msg);

        void handleTaskInTopicListData(List<TaskListItem> data);
    }

    interface Model extends IModel {
        Observable<BaseResult<List<TaskListItem>>> getTaskInTopicList(TaskInTopicParam param);
    }
}
