/*
 * Fetches news list data and routes it to the view. The view gets the data on success, or a
 * no-data message when the server fails or the network errors. The request object goes to the
 * model untouched, runs on IO with retries, and is delivered on the main thread, bound to the
 * view's lifecycle. The loading indicator is hidden whenever the stream ends.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.R;
import com.dravator.rmtnews.contract.NewsListContract;
import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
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
public class NewsListPresenter extends BasePresenter<NewsListContract.Model, NewsListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public NewsListPresenter(NewsListContract.Model model, NewsListContract.View rootView
            , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Drops the handler, manager and Application after the base cleanup; the error path reads
        // mApplication, so getNewsListData must not be called afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * object is handed as-is to the model, which decides how to read it; this presenter never
     * looks inside it.
     */
    public void getNewsListData(Object object) {
        mModel.getNewsListData(
                object
        )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试次数, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success, after a final error, or on disposal, so loading is
                    // always hidden.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<NewsListData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Replaces the default handling: the shared RxErrorHandler is not called,
                        // and the view shows the app's net_error string instead. This is reached
                        // only after both retries have also failed.
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(DBaseResult<NewsListData> newsListData) {
                        // RxJava 2 never emits null items, so no null check is needed. On a server
                        // failure the view shows the server's own text: isSuccess false with a
                        // message of "x" calls showNoData("x").
                        if(newsListData.isSuccess()){
                            mRootView.handleNewsListData(newsListData.getData());
                        }else{
                            mRootView.showNoData(newsListData.getMessage());
                        }
                    }
                });
    }
}
