/*
 * Backs TaskInTopicContract.Model with one request: the list of tasks under a chosen topic,
 * fetched from WorkService with a TaskInTopicParam and returned as an Observable of BaseResult
 * wrapping a TaskListItem list. Gson and Application are injected, held, and cleared in onDestroy
 * after BaseModel's teardown.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.TaskInTopicContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskInTopicParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 任务列表
 */
@FragmentScope
public class TaskInTopicModel extends BaseModel implements TaskInTopicContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public TaskInTopicModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
     * Maps to getWorkTaskListBySelectedTopicId, so the topic id must be set on the param before
     * calling.
     */
    @Override
    public Observable<BaseResult<List<TaskListItem>>> getTaskInTopicList(TaskInTopicParam params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).getWorkTaskListBySelectedTopicId(params);
    }

}
