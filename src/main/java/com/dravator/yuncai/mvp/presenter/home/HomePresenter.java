/*
 * Presenter for the home screen that sends five kinds of request through the model: updating the
 * user's call status, loading admin info, loading a push message's detail, checking whether a user
 * is in a call, and logging out. Each one runs on IO with retries, delivers on the main thread, is
 * composed with RxUtils.bindToLifecycle on the view, and is consumed by an ErrorHandleSubscriber
 * built on the injected handler. Extra arguments such as a channel id or user entity are not sent;
 * they are carried through and returned to the view with the response.
 */
package com.dravator.yuncai.mvp.presenter.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.home.HomeContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.model.entity.message.param.PushMessageDetailParam;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Base teardown runs first, then the handler, app manager and application are nulled. The
     * error paths read mApplication, so requests started after this point would find it null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 更新用户呼叫状态
     *
     * @param callStatus
     */
    public void updateCallStatus(int callStatus) {
        // RetryWithDelay(2, 1) allows two resubscriptions a second apart, so the update can be
        // sent up to three times. Both subscriber callbacks are empty, so neither the response nor
        // an error reaches the view.
        mModel.updateCallStatus(callStatus)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Only a status of 4 tells the view the update is finished. Because doFinally
                    // runs on success, error or disposal, the view is told even when the request
                    // failed, and any other status ends silently.
                    if (callStatus == 4) {
                        mRootView.finishUpdateCallStatus();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(StatusResult data) {
                    }
                });
    }


    /**
     * 获取管理员信息
     */
    public void getAdminInfo(long id, String channelId) {
        // Only the id is sent. The callback captures channelId and id and returns them alongside
        // the admin data.
        mModel.getAdminInfo(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<AdminEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show the no-network string, read through
                        // getResources, rather than the net-error string that the other requests
                        // use.
                        mRootView.showMessage(mApplication.getResources().getString(R.string.no_network_message));
                    }

                    @Override
                    public void onNext(BaseResult<AdminEntity> result) {
                        // On a non-success response the server message is shown and
                        // handleAdminInfoRet is not called.
                        if (result.isSuccess()) {
                            mRootView.handleAdminInfoRet(result.getData(), channelId, id);
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取推送消息详情
     */
    public void getMessagePushDetail(long id) {
        // setId is chained inside the call, so its return value is what the model receives as the
        // parameter object.
        mModel.getMessagePushDetail(new PushMessageDetailParam(mApplication).setId(id))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<PushMessageDetailData>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResult<PushMessageDetailData> result) {
                        if (result.isSuccess()) {
                            mRootView.handleMessagePushDetailData(result.getData());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }

                    // After the retries, a transport failure ends here and a network error is shown.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }
                });
    }

    /**
     * 判断用户是否呼叫中
     *
     * @param userId
     */
    public void getUserCallStatus(long userId, UserEntity mUserEntity, String channelId) {
        // This matches CommunicatePresenter's call-status check except for channelId, which goes
        // back to the view with the status and the user entity.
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
                        mRootView.handleBeCallUserCallStatus(result.getData(), mUserEntity, channelId);
                    }
                });
    }

    /**
     * Logs out with the same retry and threading. doFinally calls finishLoginOut after success,
     * failure or disposal, so it runs whatever the outcome.
     */
    public void loginOut() {
        mModel.loginOut()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.finishLoginOut())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // The response's message is shown whatever its success flag says, because
                        // no isSuccess check is made.
                        mRootView.showMessage(result.getMessage());
                    }
                });
    }
}
