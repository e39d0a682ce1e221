/*
 * Drives the login screen: it logs a user in, requests a captcha for a mobile number and reports a
 * call status, each through LoginContract.Model. The login and captcha requests run on an io
 * thread with up to two retries and come back on the main thread. When they finish, they hide the
 * view's loading indicator and pass either the result or an error text to the view. A login
 * response that carries data stores the user and working menus in YUtils before the view gets it.
 * The status update reports nothing back.
 */
package com.dravator.yuncai.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.MD5;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.user.LoginContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.model.entity.user.params.CaptchaParams;
import com.dravator.yuncai.mvp.model.entity.user.params.LoginParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The injected references are released after the base teardown, so the presenter no longer
        // holds the application or the managers.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

    }

    public void login(String account
            , String pwd
            , String captcha) {
        LoginParams loginParams = new LoginParams(mApplication);
        loginParams.setAccount(account);
        // Only the MD5 hash of the password is placed in the request parameters, never the plain
        // text.
        loginParams.setPwd(MD5.getMD5(pwd));
        loginParams.setCaptcha(captcha);
        // Sends the client token that YUtils returns for the application along with the
        // credentials.
        loginParams.setGetuiClientId(YUtils.getClientToken(mApplication));
        // Same pipeline as the other requests: the call runs on io, failures get two retries one
        // second apart (three attempts in all), and callbacks arrive on the main thread.
        mModel.login(loginParams)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on success, error and disposal, so the loading indicator is cleared
                    // however the login ends.
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<UserEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<UserEntity> baseResult) {
                        // User data is saved only when the response carries it: first the working
                        // menus go to YUtils, then the user entity is stored with the application
                        // context.
                        if (baseResult.getData() != null) {
                            YUtils.setWorkingMenu(baseResult.getData().getWorkingMeuns());
                            YUtils.setUserEntity(mApplication, baseResult.getData());
                        }
                        // handleLogin is called for every response, with or without data, so the
                        // view itself has to tell success from failure.
                        mRootView.handleLogin(baseResult);

                    }
                });
    }

    public void getCaptcha(String mobile) {
        // Unlike LoginParams, CaptchaParams is built without the application.
        CaptchaParams params = new CaptchaParams();
        params.setMobile(mobile);
        mModel.getCaptcha(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // A rejected captcha request shows the server's message; only successful
                        // results reach handleGetCaptcha.
                        if (baseResult.isSuccess()) {
                            mRootView.handleGetCaptcha(baseResult);
                        } else {
                            mRootView.showMessage(baseResult.getMessage());
                        }
                    }
                });
    }


    public void updateCallStatus(int status) {
        // Fire-and-forget: the chain is not composed with the view lifecycle binding and does not
        // touch the loading indicator. Both the result and any error left after the retries are
        // discarded.
        mModel.updateCallStatus(status)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<StatusResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(StatusResult statusResult) {

                    }
                });
    }
}
