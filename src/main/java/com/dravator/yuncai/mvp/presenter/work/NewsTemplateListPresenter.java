/*
 * Fetches the list of news templates for one content type and drives a fragment-scoped view
 * through loading, data and empty states. getNewsTemplateData builds a NewsTemplateParam from the
 * application and the content type, runs the model request on an io thread, and delivers either
 * the list or an empty-state message on the main thread. Every finished request hides the loading
 * indicator, whatever its outcome. onDestroy clears the application and error handler that the
 * request reads, so the fetch belongs before teardown.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.NewsTemplateListContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsTemplateData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsTemplateParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class NewsTemplateListPresenter extends BasePresenter<NewsTemplateListContract.Model, NewsTemplateListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public NewsTemplateListPresenter(NewsTemplateListContract.Model model, NewsTemplateListContract.View rootView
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

    public void getNewsTemplateData(int contentType) {
        // Reads mApplication here, so calling this after onDestroy passes null into
        // NewsTemplateParam.
        mModel.getNewsTemplateData(new NewsTemplateParam(mApplication).setContentType(contentType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Sits after observeOn, so on completion or error this runs on the main
                    // thread; it also runs when the subscription is disposed.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<NewsTemplateData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Thrown errors show the empty state with the net_error text, replacing
                        // the subscriber's default error path.
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<NewsTemplateData>> listBaseResult) {
                        if (listBaseResult.isSuccess()) {
                            mRootView.handleNewsTemplateData(listBaseResult.getData());
                        } else {
                            mRootView.showNoData(listBaseResult.getMessage());
                        }
                    }
                });
    }
}
