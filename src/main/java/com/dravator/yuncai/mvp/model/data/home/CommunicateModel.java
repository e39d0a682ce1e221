/*
 * Model for the communicate screen that turns two requests into calls on the UserService taken
 * from the inherited repository manager. One request loads the screen's data from a
 * CommunicateParams, and the other reads a user's call status by id. The Gson and Application
 * references are injected with the repository manager and cleared on destroy.
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.home.CommunicateContract;
import com.dravator.yuncai.mvp.model.api.UserService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.CommunicateEntity;
import com.dravator.yuncai.mvp.model.entity.home.params.CommunicateParams;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusResult;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Bound to the fragment scope, like the other home-screen models.
 */
@FragmentScope
public class CommunicateModel extends BaseModel implements CommunicateContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CommunicateModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult<CommunicateEntity>> getCommunicateData(CommunicateParams params) {
        // The params object is forwarded unchanged. Nothing here subscribes, so the caller chooses
        // threading and handles errors on the returned Observable.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCommunicateData(params);
    }

    @Override
    public Observable<UserCallStatusResult> getUserCallStatus(long userId) {
        // The service is looked up from the repository manager on each call rather than held in a
        // field. The id is passed through with no check.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserCallStatus(userId);
    }
}
