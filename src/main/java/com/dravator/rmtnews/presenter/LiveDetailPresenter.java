/*
 * Loads the detail of a live item for one date and hands it to the view. Its dependencies come in
 * through the injected constructor. getLiveDetail builds a LiveDetailParam and runs the model
 * request on an IO thread with retries, then delivers the result on the main thread. There the
 * view gets either the data or a message, and the loading indicator is hidden however the request
 * ends.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.LiveDetailContract;
import com.dravator.rmtnews.model.entity.LiveDetailEntity;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.LiveDetailParam;
import com.dravator.rmtnews.util.RxUtils;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class LiveDetailPresenter extends BasePresenter<LiveDetailContract.Model, LiveDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public LiveDetailPresenter(LiveDetailContract.Model model, LiveDetailContract.View rootView
    , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Drops the handler, manager and Application after the base cleanup; getLiveDetail reads
        // mApplication, so it must not be called afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getLiveDetail(long contentId, String date){
        LiveDetailParam liveDetailParam = new LiveDetailParam(mApplication)
                .contentId(contentId).date(date);
        // The IO subscribeOn nearest the source decides where the request runs. The later
        // main-thread subscribeOn only sets the thread for the doOnSubscribe step above it.
        mModel.getLiveDetail(liveDetailParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试次数, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, after an error the retries could not cure, and
                    // on disposal, so the loading indicator is hidden in every case.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<LiveDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult<LiveDetailEntity> detail) {
                        // There are three outcomes. A successful result with data goes to
                        // handleLiveDetail. A result that failed or has no data shows its server
                        // message, so isSuccess true with getData null falls to the second branch.
                        // A null result shows a null message.
                        if (detail != null && detail.isSuccess() && detail.getData() != null) {
                            mRootView.handleLiveDetail(detail.getData());
                        } else if(detail != null) {
                            mRootView.showMessage(detail.getMessage());
                        }else{
                            mRootView.showMessage(null);
                        }
                    }
                });
    }
}
