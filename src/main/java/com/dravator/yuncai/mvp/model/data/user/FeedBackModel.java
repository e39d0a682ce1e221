/*
 * Sends user feedback to the server. submitFeedBack passes the given parameters to the UserService
 * obtained from the repository manager and returns that call's Observable unchanged, so
 * subscribing, threading and error handling stay with the caller. The Gson and Application
 * references are kept from construction until onDestroy clears them.
 */
package com.dravator.yuncai.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.user.FeedBackContract;
import com.dravator.yuncai.mvp.model.api.UserService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.params.FeedBackParams;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class FeedBackModel extends BaseModel implements FeedBackContract.Model {
    private Gson mGson;
    private Application mApplication;


    @Inject
    public FeedBackModel(IRepositoryManager repositoryManager, Gson mgson, Application application) {
        super(repositoryManager);
        this.mGson = mgson;
        this.mApplication = application;
    }

    /**
     * After the base teardown, both held references are dropped so the model stops keeping the
     * Application reachable; submitFeedBack reads neither field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResult> submitFeedBack(FeedBackParams params) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).submitFeedBack(params);
    }
}
