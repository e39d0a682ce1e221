/*
 * Supplies the topic-approval network call. The constructor hands the repository manager to
 * BaseModel. auditTopic fetches WorkService through that manager and returns that service's
 * Observable for the given ApprovalTopicParams, leaving subscription to the caller.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.ApproveTopicContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalTopicParams;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ApproveTopicModel extends BaseModel implements ApproveTopicContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ApproveTopicModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the parent cleanup first, then drops the Gson and Application references so the model
     * no longer keeps them alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * The result type is a raw BaseResult, so callers get no typed payload from this call; the
     * params are forwarded unchanged.
     */
    @Override
    public Observable<BaseResult> auditTopic(ApprovalTopicParams params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class)
                .auditTopic(params);
    }
}
