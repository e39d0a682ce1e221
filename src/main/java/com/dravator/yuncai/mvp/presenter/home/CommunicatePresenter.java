/*
 * Presenter for the contact directory screen: it loads the directory for a department and checks
 * whether a user is currently in a call, then pushes each result to the injected view. Both
 * requests share one pipeline: the model's observable runs on the IO scheduler, is retried,
 * delivers on the main thread, and is composed with RxUtils.bindToLifecycle on the view before an
 * ErrorHandleSubscriber built on the injected handler consumes it. The application is needed to
 * build parameters and resolve error strings, and onDestroy nulls it.
 */
package com.dravator.yuncai.mvp.presenter.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.home.CommunicateContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.CommunicateEntity;
import com.dravator.yuncai.mvp.model.entity.home.params.CommunicateParams;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class CommunicatePresenter extends BasePresenter<CommunicateContract.Model, CommunicateContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public CommunicatePresenter(CommunicateContract.Model model, CommunicateContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取走访联络通讯录
     *
     * @param depId
     */
    public void getCommunicateData(long depId) {
        // The parameters are built from the injected application and then given the department id.
        CommunicateParams params = new CommunicateParams(mApplication);
        params.setDepId(depId);
        // The first subscribeOn puts the network call on IO, and the later main-thread subscribeOn
        // only affects the empty doOnSubscribe. RetryWithDelay(2, 1) resubscribes up to two more
        // times with a one-second pause, so the request can be sent three times before onError.
        // doFinally hides loading after success, error or disposal.
        mModel.getCommunicateData(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<CommunicateEntity>>(mErrorHandler) {
                    // super is not called, so the injected error handler never sees this error.
                    // Instead the view shows a no-data state with the network-error string.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<CommunicateEntity> result) {
                        // A delivered response can still be a failure. In that case the server's
                        // message goes to the no-data state instead of the directory handler.
                        if (result.isSuccess()) {
                            mRootView.handleCommunicateData(result);
                        } else {
                            mRootView.showNoData(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 判断用户是否呼叫中
     *
     * @param userId
     */
    public void getUserCallStatus(long userId, UserEntity mUserEntity) {
        // This uses the same pipeline with empty doOnSubscribe and doFinally. Only userId is sent,
        // and the user entity is handed back to the view with the status.
        mModel.getUserCallStatus(userId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserCallStatusResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(UserCallStatusResult result) {
                        // There is no isSuccess check here: whatever getData returns goes straight
                        // to the view.
                        mRootView.handleBeCallUserCallStatus(result.getData(), mUserEntity);
                    }
                });
    }
}
