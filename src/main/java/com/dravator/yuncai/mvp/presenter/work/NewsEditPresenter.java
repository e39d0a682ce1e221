/*
 * Submits a news item for approval and returns the server's reply to the view. sendApprove passes
 * the caller's NewsCreateParam straight to the model and runs it on an io thread. It observes on
 * the main thread and hides the loading indicator when the stream ends. There is no retry, so a
 * single failure ends the request.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.NewsEditContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsCreateParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class NewsEditPresenter extends BasePresenter<NewsEditContract.Model,NewsEditContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public NewsEditPresenter(NewsEditContract.Model model, NewsEditContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager){
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Clears the handler, manager and Application only after the base class's own destroy
        // logic has run.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * param is forwarded without any check or change, so building a complete request is up to the
     * caller.
     */
    public void sendApprove(NewsCreateParam param){
        // No retryWhen is applied, so the first error goes straight to onError with no second
        // attempt.
        mModel.sendApprove(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs whether the call succeeded, failed or was disposed, so the loading
                    // state never outlives the request.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Any error reaches the view as a null result, so handleSendApprove must
                        // treat null as the failure signal.
                        mRootView.handleSendApprove(null);
                    }

                    @Override
                    public void onNext(BaseResult stringBaseResult) {
                        // Every reply is passed on whole, successful or not, and the view checks
                        // isSuccess itself.
                        mRootView.handleSendApprove(stringBaseResult);
                    }
                });
    }

}
