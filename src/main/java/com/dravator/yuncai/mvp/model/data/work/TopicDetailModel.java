/*
 * Fetches the details of one selected topic for the topic detail contract. getTopicDetail looks up
 * the WorkService Retrofit interface through the inherited repository manager and returns its
 * Observable as is. The injected Gson and Application are never read here and are nulled in
 * onDestroy after the base class's own teardown.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TopicDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.TopicDetailParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 选题详情
 */
@FragmentScope
public class TopicDetailModel extends BaseModel implements TopicDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public TopicDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
     * No mapping or status check happens here, so the subscriber decides what an unsuccessful
     * BaseResult means, for example through isSuccess().
     */
    @Override
    public Observable<BaseResult<TopicDetailEntity>> getTopicDetail(TopicDetailParams params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).getWorkSelectedTopicDetail(params);
    }
}
