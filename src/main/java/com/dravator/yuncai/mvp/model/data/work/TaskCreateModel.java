/*
 * Backs TaskCreateContract.Model with a single request that sends a TaskCreateParam through
 * WorkService and returns the resulting Observable as is. Gson and Application are injected and
 * held, but only onDestroy touches them, clearing both after BaseModel's teardown.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.TaskCreateContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.TaskCreateParam;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @Description: 创建任务
 */
@FragmentScope
public class TaskCreateModel extends BaseModel implements TaskCreateContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public TaskCreateModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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

    @Override
    public Observable<BaseResult> createTask(TaskCreateParam taskCreateParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).saveWorkTask(taskCreateParam);
    }
}
