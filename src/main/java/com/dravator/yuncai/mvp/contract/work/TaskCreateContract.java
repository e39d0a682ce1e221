/*
 * Declares task creation: the model posts a TaskCreateParam and returns an Observable of
 * BaseResult. The view gets either the whole result or a handleError call that takes no argument
 * and so carries no failure details.
 */
package com.dravator.yuncai.mvp.contract.work;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskCreateParam;

import io.reactivex.Observable;

public interface TaskCreateContract {
    interface View extends IView {
        void handleCreateTaskData(BaseResult result);

        void handleError();
    }

    interface Model extends IModel {
        Observable<BaseResult> createTask(TaskCreateParam taskCreateParam);
    }
}
