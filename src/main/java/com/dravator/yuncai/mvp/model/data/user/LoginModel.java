/*
 * Wraps the login screen's network calls. Login and captcha requests go to MainService, and the
 * call-status update goes to UserService; each service is obtained from the repository manager at
 * call time. Every method returns the request's Observable without subscribing, so nothing is sent
 * until the caller subscribes. updateCallStatus needs the held Application to build its parameter
 * object, so it relies on onDestroy not having run yet.
 */
package com.dravator.yuncai.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.user.LoginContract;
import com.dravator.yuncai.mvp.model.api.MainService;
import com.dravator.yuncai.mvp.model.api.UserService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.model.entity.user.params.CaptchaParams;
import com.dravator.yuncai.mvp.model.entity.user.params.LoginParams;
import com.dravator.yuncai.mvp.model.entity.user.params.UpdateCallStatusParam;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager, Gson mgson, Application application) {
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

    @Override
    public Observable<BaseResult<UserEntity>> login(LoginParams params) {
        return mRepositoryManager.obtainRetrofitService(MainService.class).login(params);
    }

    @Override
    public Observable<BaseResult> getCaptcha(CaptchaParams captchaParams) {
        return mRepositoryManager.obtainRetrofitService(MainService.class).getCaptcha(captchaParams);
    }

    /**
     * The request object is built from the Application and then given the status through its
     * chained setter. After onDestroy, mApplication is null and that null is what the parameter
     * constructor receives.
     */
    @Override
    public Observable<StatusResult> updateCallStatus(int status) {
        UpdateCallStatusParam updateCallStatusParam = new UpdateCallStatusParam(mApplication).status(status);
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateCallStatus(updateCallStatusParam);
    }
}
