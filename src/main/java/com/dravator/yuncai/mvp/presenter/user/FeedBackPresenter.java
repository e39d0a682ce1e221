/*
 * Sends user feedback to the server through the contract model and reports the outcome to the
 * feedback view. submitFeedBack builds a FeedBackParams from the application and hands it to
 * mModel. The request runs on an io thread with up to two retries, and its results arrive on the
 * main thread. When the request ends, the view's loading indicator is hidden, and either
 * handleFeedBack or showMessage is called depending on the response. onDestroy drops the injected
 * references.
 */
package com.dravator.yuncai.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.user.FeedBackContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.params.FeedBackParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class FeedBackPresenter extends BasePresenter<FeedBackContract.Model, FeedBackContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public FeedBackPresenter(FeedBackContract.Model model, FeedBackContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are released after the base presenter's own teardown, so the
        // presenter stops holding the error handler, application and app manager.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

    }

    public void submitFeedBack(String title, String content) {
        FeedBackParams params = new FeedBackParams(mApplication);
        params.setTitle(title);
        params.setUploadContent(content);
        // RetryWithDelay(2, 1) resubscribes after a failure up to two times with a one-second
        // pause, so a request that keeps failing is tried three times before onError. The io
        // subscribeOn is nearest the source, so it decides where the request runs; the later
        // mainThread one only places the empty doOnSubscribe hook.
        mModel.submitFeedBack(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the loading indicator is
                    // cleared on every way the request can end.
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Any failure left after the retries shows the generic net_error text
                        // rather than the exception detail.
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // A delivered response can still be a server-side rejection; in that case
                        // its message is shown instead of calling handleFeedBack.
                        if (baseResult.isSuccess()) {
                            mRootView.handleFeedBack(baseResult);
                        } else {
                            mRootView.showMessage(baseResult.getMessage());
                        }
                    }
                });
    }
}
