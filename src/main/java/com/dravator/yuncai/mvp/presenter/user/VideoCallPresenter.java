/*
 * Handles the server calls behind video calls for VideoCallContract.View: it authenticates a user
 * for a channel, pushes a call notification and reports call status. Every request runs on an io
 * thread with up to two one-second retries and is delivered on the main thread. Authentication and
 * push results reach the view through handleAuthenticateResult and handleCallPush. On failure, the
 * view shows no_network_message or the server's message. The status updates discard their results;
 * the four-argument variant calls finishGetChannelId on the view once the update ends.
 */
package com.dravator.yuncai.mvp.presenter.user;

import android.app.Application;
import android.util.Log;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.user.VideoCallContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.AuthenticateInfo;
import com.dravator.yuncai.mvp.model.entity.user.AuthenticateResult;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class VideoCallPresenter extends BasePresenter<VideoCallContract.Model
        , VideoCallContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public VideoCallPresenter(VideoCallContract.Model model
            , VideoCallContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Releases the injected references after the base presenter's teardown.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void doVideoCallAuthenticate(long userId, String channelId) {
        // The io subscribeOn nearest the source decides where the request runs; the mainThread one
        // below it only places the empty doOnSubscribe hook. A call that keeps failing is
        // attempted three times before onError.
        mModel.doAuthenticate(userId, channelId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AuthenticateResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // The exception is logged under the tag onError before the user sees the
                        // generic no-network text.
                        Log.e("onError", e.toString());
                        mRootView.showMessage(mApplication.getResources().getString(R.string.no_network_message));
                    }

                    @Override
                    public void onNext(AuthenticateResult baseResult) {
                        // A code of 0 counts as success. Any other code shows the same no-network
                        // text as a transport failure, not the server's message.
                        if (baseResult.getCode() == 0) {
                            mRootView.handleAuthenticateResult(baseResult.getData());
                        } else {
                            mRootView.showMessage(mApplication.getResources().getString(R.string.no_network_message));
                        }
                    }
                });
    }

    public void sendCallPush(long userId, String channelId, String channelKey, int callType) {
        mModel.videoCallPush(userId, channelId, channelKey, callType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // handleCallPush(false) is also sent on error, so the view gets a push
                        // outcome for every request that terminates, not just for delivered
                        // responses.
                        mRootView.handleCallPush(false);
                        mRootView.showMessage(mApplication.getResources().getString(R.string.no_network_message));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // The view receives the success flag for every response; the server's
                        // Message field is shown only when that flag is false.
                        mRootView.handleCallPush(baseResult.isSuccess());
                        if (!baseResult.isSuccess()) {
                            mRootView.showMessage(baseResult.Message);
                        }
                    }
                });
    }

    /**
     * Shorthand for the three-argument form, sending empty strings for channelId and
     * connectionUserIds.
     */
    public void updateCallStatus(int status) {
        mModel.updateCallStatus(status, "", "")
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

    public void updateCallStatus(int status, String channelId, String connectionUserIds) {
        // Not bound to the view lifecycle; the result and any error left after the retries are
        // ignored, so the caller learns nothing about the outcome.
        mModel.updateCallStatus(status, channelId, connectionUserIds)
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

    public void updateCallStatus(int status, String channelId, String connectionUserIds, AuthenticateInfo authenticateInfo) {
        // Sends the same request as the three-argument overload; authenticateInfo is used only to
        // notify the view.
        mModel.updateCallStatus(status, channelId, connectionUserIds)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally fires after success, after the retries run out, or on disposal, so
                    // finishGetChannelId is called whether or not the update succeeded. Because it
                    // follows observeOn, terminal events reach it on the main thread.
                    mRootView.finishGetChannelId(authenticateInfo);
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
