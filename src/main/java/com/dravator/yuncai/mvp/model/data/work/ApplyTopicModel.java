/*
 * Saves a work topic request. saveTopic hands the given parameters to WorkService's saveWorkTopic
 * call, obtained from the repository manager when the method runs, and returns its Observable
 * without subscribing. The Gson and Application references are kept only until onDestroy nulls
 * them, and saveTopic uses neither.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.ApplyTopicContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.SaveTopicParams;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ApplyTopicModel extends BaseModel implements ApplyTopicContract.Model {
    private Gson mGson;
    private Application mApplication;


    @Inject
    public ApplyTopicModel(IRepositoryManager repositoryManager, Gson mgson, Application application) {
        super(repositoryManager);
        this.mGson = mgson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The parameters reach the service unchanged; no fields are filled in or checked here, so the
     * caller must supply a complete SaveTopicParams.
     */
    @Override
    public Observable<BaseResult> saveTopic(SaveTopicParams params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).saveWorkTopic(params);
    }
}
