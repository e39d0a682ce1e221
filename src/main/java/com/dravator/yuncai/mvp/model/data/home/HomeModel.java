/*
 * Model for the home screen that maps five requests onto two service interfaces obtained through
 * the repository manager. Call-status update, admin info and user call status go to UserService,
 * while push-message detail and logout go to MainService. Each method either builds its parameter
 * object or forwards the one given, and returns the service's Observable without subscribing. The
 * injected Application is read by updateCallStatus to seed its parameter.
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.home.HomeContract;
import com.dravator.yuncai.mvp.model.api.MainService;
import com.dravator.yuncai.mvp.model.api.UserService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.model.entity.message.param.PushMessageDetailParam;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusResult;
import com.dravator.yuncai.mvp.model.entity.user.params.AdminInfoParam;
import com.dravator.yuncai.mvp.model.entity.user.params.UpdateCallStatusParam;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class HomeModel extends BaseModel implements HomeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public HomeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // After the base teardown both fields are null, which affects the methods below that read
        // mApplication.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<StatusResult> updateCallStatus(int status) {
        // The request body is built from mApplication and then has the status set on it. This
        // method must not be called after onDestroy, because the body would then be built from
        // null. The status int is passed as given, with no range check here.
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateCallStatus(new UpdateCallStatusParam(mApplication).status(status));
    }

    @Override
    public Observable<BaseResult<AdminEntity>> getAdminInfo(long userId) {
        // AdminInfoParam is filled from userId alone; nothing else is set on it here.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getAdminInfo(new AdminInfoParam().id(userId));
    }

    @Override
    public Observable<BaseResult<PushMessageDetailData>> getMessagePushDetail(PushMessageDetailParam param) {
        // Unlike the user-related calls, push detail and logout are served by MainService. The
        // param is forwarded as is.
        return mRepositoryManager.obtainRetrofitService(MainService.class).getMessagePushDetail(param);
    }

    @Override
    public Observable<UserCallStatusResult> getUserCallStatus(long userId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserCallStatus(userId);
    }

    @Override
    public Observable<BaseResult> loginOut() {
        // Takes no argument, so anything identifying the session comes from outside this model.
        return mRepositoryManager.obtainRetrofitService(MainService.class).loginOut();
    }
}
