/*
 * Requests the detail of a push message as an RxJava Observable of
 * BaseResult<PushMessageDetailData>, taking the MainService Retrofit interface from the repository
 * manager and passing the caller's PushMessageDetailParam through unchanged. Gson and Application
 * arrive only through the injected constructor and are cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.push;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.push.PushServiceContract;
import com.dravator.yuncai.mvp.model.api.MainService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.model.entity.message.param.PushMessageDetailParam;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class PushServiceModel extends BaseModel implements PushServiceContract.Model {

    /**
     * Set only by the injecting constructor; null after the one-argument constructor and after
     * onDestroy.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PushServiceModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }
    /**
     * Leaves mGson and mApplication null; the request method does not read them, so it works after
     * either constructor.
     */
    public PushServiceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then both references are dropped.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResult<PushMessageDetailData>> getMessagePushDetail(PushMessageDetailParam param) {
        // The service is looked up again on every call, and the parameter is not checked here.
        return mRepositoryManager.obtainRetrofitService(MainService.class).getMessagePushDetail(param);
    }
}
