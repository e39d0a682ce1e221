/*
 * Loads startup data through MainService: initialization data for an InitParam, and the logged-in
 * user's data with no arguments. Both return RxJava Observables wrapped in BaseResult and take the
 * Retrofit interface from the repository manager on each call. Gson and Application arrive only
 * through the injected constructor and are cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.splash;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.splash.SplashContract;
import com.dravator.yuncai.mvp.model.api.MainService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.InitParam;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class SplashModel extends BaseModel implements SplashContract.Model {

    /**
     * Set only by the injecting constructor; null after the one-argument constructor and after
     * onDestroy.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SplashModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Leaves mGson and mApplication null; neither request reads them, so both still work after
     * this constructor.
     */
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResult<InitData>> getInitData(InitParam param) {
        // The contract's getInitData maps to the service's init call, with the param passed
        // through unchanged.
        return mRepositoryManager.obtainRetrofitService(MainService.class).init(param);
    }

    @Override
    public Observable<BaseResult<UserEntity>> getLoginUserData() {
        // Takes no parameter, so the request carries nothing from the caller.
        return mRepositoryManager.obtainRetrofitService(MainService.class).getLoginUserData();
    }
}
