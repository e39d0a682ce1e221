/*
 * Backs TaskListContract.Model with two list requests on WorkService and returns each Retrofit
 * Observable unchanged. They differ in both param and result type: a SubWorkListParam yields a
 * TaskListData object, while a BaseListParam yields a plain list of TaskListItem. Gson and
 * Application are injected and cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.TaskListContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseListParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TaskListData;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.model.entity.work.param.SubWorkListParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 任务列表
 */
@FragmentScope
public class TaskListModel extends BaseModel implements TaskListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public TaskListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Calls getWorkTaskList and returns the whole TaskListData wrapper, not a bare list.
     */
    @Override
    public Observable<BaseResult<TaskListData>> getTaskList(SubWorkListParam params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).getWorkTaskList(params);
    }

    /**
     * Takes the shared BaseListParam rather than a task-specific param. The caller gets
     * TaskListItem entries directly inside BaseResult.
     */
    @Override
    public Observable<BaseResult<List<TaskListItem>>> getNewsRelevanceTaskList(BaseListParam baseListParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).getNewsRelevanceTaskList(baseListParam);
    }

}
