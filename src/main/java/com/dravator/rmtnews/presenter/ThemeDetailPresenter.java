/*
 * Drives the theme detail screen: each public method builds a request parameter from the stored
 * Application, calls one Model request and routes the outcome to the view. All three share one
 * pipeline: the request is subscribed on the io scheduler, retried through RetryWithDelay(2, 1),
 * observed on the main thread and passed through RxUtils.bindToLifecycle with the view. It is then
 * consumed by an ErrorHandleSubscriber that reports errors to the injected RxErrorHandler.
 * onDestroy clears the handler and Application, so requests belong between construction and
 * onDestroy.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.ThemeDetailContract;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.ThemeInfoParam;
import com.dravator.rmtnews.model.entity.param.ThemeMoreParam;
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
public class ThemeDetailPresenter extends BasePresenter<ThemeDetailContract.Model, ThemeDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ThemeDetailPresenter(ThemeDetailContract.Model model, ThemeDetailContract.View rootView,
                                RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy(). Every request method reads mApplication and
        // mErrorHandler while building its pipeline, so none should be called past this point.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取专题详情
     */
    public void getThemeInfo(long contentId, int pageNo) {
        ThemeInfoParam param = new ThemeInfoParam(mApplication).contentId(contentId).PageNo(pageNo);
        // The io subscribeOn sits closest to the source, so the request runs on io; the later
        // subscribeOn(mainThread) does not move it. RetryWithDelay(2, 1) resubscribes after a
        // failure, up to two more attempts one second apart, so three failures in a row yield one
        // onError. observeOn puts the callbacks on the main thread, where the view may be touched.
        mModel.getThemeTetailInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs on completion, error or disposal, so loading is hidden
                    // however the request ends.
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<ThemeInfoData>>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult<ThemeInfoData> result) {
                        if (result.isSuccess()) {
                            mRootView.showThemeInfo(result.getData());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable goes to mErrorHandler first; showMessage(null) then
                        // signals a failure with no server text.
                        super.onError(t);
                        mRootView.showMessage(null);
                    }
                });

    }

    /**
     * Loads another page of theme items and hands position back with it, so the view can place the
     * result where it was requested.
     */
    public void getThemeMoreInfo(long typeId, int pageNo, int position) {
        ThemeMoreParam param = new ThemeMoreParam(mApplication).typeId(typeId).pageNo(pageNo);
        mModel.getMoreThemeInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<ThemeMoreInfoData>>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult<ThemeMoreInfoData> result) {
                        if (result.isSuccess()) {
                            mRootView.showThemeMoreNews(result.getData(), position);
                        } else {
                            // Server-reported failure and stream errors both map to a null page.
                            // For example, a failed load for position 3 calls
                            // showThemeMoreNews(null, 3), and no message is shown.
                            mRootView.showThemeMoreNews(null, position);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showThemeMoreNews(null, position);
                    }
                });
    }

    /**
     * 新闻转发
     */
    public void forwardNews(long contentId, int channel) {
        ForwardParam param = new ForwardParam(mApplication);
        param.setContentId(contentId);
        param.setChannel(channel);
        // This pipeline hides no loading indicator and does not override onError. A failure that
        // survives the retries therefore reaches only mErrorHandler, and the view is not told.
        mModel.forwardNews(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult result) {

                    }
                });
    }
}
