/*
 * Backs TaskCloseContract.Model with network calls. Each request method fetches the WorkService
 * Retrofit interface from the repository manager held by BaseModel and returns that service's
 * Observable unchanged, with no mapping, retry or thread switching here. Scheduling and error
 * handling are therefore left to whoever subscribes. The injected Gson and Application are stored
 * in fields and cleared in onDestroy; no request method here reads them.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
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

import javax.inject.Inject;

/**
 * @Description: 关闭任务
 */
@FragmentScope
public class TaskCloseModel extends BaseModel implements TaskCloseContract.Model {

    private Gson mGson;
    private Application mApplication;

    /**
     * The repository manager goes up to BaseModel, which exposes it as mRepositoryManager; every
     * request below depends on it.
     */
    @Inject
    public TaskCloseModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * BaseModel's teardown runs first, then both injected references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResult> closeNews(CloseNewsParam closeNewsParam) {
        // closeNews, closeTask and closeTopic each call the WorkService method of the same name,
        // so choosing the model method is what picks the endpoint.
        return mRepositoryManager.obtainRetrofitService(WorkService.class).closeNews(closeNewsParam);
    }

    @Override
    public Observable<BaseResult> closeTask(CloseTaskParam closeTaskParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).closeTask(closeTaskParam);
    }

    /**
     * The CloseTopicParam goes to closeTopic, not closeTask.
     */
    @Override
    public Observable<BaseResult> closeTopic(CloseTopicParam closeTopicParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).closeTopic(closeTopicParam);
    }


    /**
     * This is the only call here with a typed payload: a list of HotReasonData inside BaseResult.
     * The others return a bare BaseResult.
     */
    @Override
    public Observable<BaseResult<List<HotReasonData>>> getHotReasons(HotReasonParam params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).getHotReasons(params);
    }

    @Override
    public Observable<BaseResult> addHotReasonsPv(HotReasonAddPvParam params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).addHotReasonsPv(params);
    }

    /**
     * Uses the same WorkService.urgeWork endpoint as TaskDetailModel.urgeWork, so both screens
     * send an UrgeWorkParam the same way.
     */
    @Override
    public Observable<BaseResult> urgeWork(UrgeWorkParam urgeWorkParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).urgeWork(urgeWorkParam);
    }

    @Override
    public Observable<BaseResult> receiveTopic(ReceiveTopicParams params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).receiveTopic(params);
    }


}
