/*
 * Loads a news article's detail for its view and reports share events. getNewsDetail sends the
 * content id and template through NewDetailParam and hands the article to handleNewsDetail.
 * shareSuc sends a ForwardParam and passes the raw result to handleShareStatics. Both run the
 * request on the io scheduler with RetryWithDelay(2, 1) and observe on the main thread; only
 * getNewsDetail is composed with RxUtils.bindToLifecycle. onDestroy clears the stored Application
 * and error handler, which both methods read when building their requests.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.WapDetailContract;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.NewDetailParam;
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
public class WapDetailPresenter extends BasePresenter<WapDetailContract.Model, WapDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public WapDetailPresenter(WapDetailContract.Model model, WapDetailContract.View rootView,
                              RxErrorHandler handler, Application application,
                              AppManager appManager) {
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
     * 获取新闻详情
     */
    public void getNewsDetail(long contentId, String template) {
        // The id travels as a decimal string beside the caller's template, e.g. 88L becomes
        // contentId "88".
        NewDetailParam param = new NewDetailParam(mApplication)
                .contentId(String.valueOf(contentId))
                .template(template);
        mModel.getNewsDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<SimpleNews>>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult<SimpleNews> result) {
                        // There are three outcomes. Success with non-null data goes to
                        // handleNewsDetail. A failure report, or success with null data, shows the
                        // result's message. A null result shows a null message. onError is not
                        // overridden, so stream errors reach only mErrorHandler.
                        if (result != null) {
                            if (result.isSuccess() && result.getData() != null) {
                                mRootView.handleNewsDetail(result.getData());
                            } else {
                                mRootView.showMessage(result.getMessage());
                            }
                        } else {
                            mRootView.showMessage(null);
                        }
                    }
                });
    }

    public void shareSuc(long contentId, int channel) {
        ForwardParam param = new ForwardParam(mApplication, contentId, channel);
        mModel.shareSuc(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe(new ErrorHandleSubscriber<DBaseResult>(mErrorHandler) {
            @Override
            public void onNext(DBaseResult result) {
                // The whole result is passed on without checking isSuccess, so the view decides
                // what a failed report means.
                mRootView.handleShareStatics(result);
            }

            // This override does not call super. Errors that outlast the retries therefore reach
            // neither mErrorHandler nor the view.
            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
