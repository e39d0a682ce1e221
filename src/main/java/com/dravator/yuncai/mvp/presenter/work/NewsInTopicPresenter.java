/*
 * Loads one page of news items belonging to a topic and hands the view either the items or a
 * no-data message. getNewsListData chains topicId, pageNo and harvestType onto a NewsInTopicParam
 * built from the Application. The request runs on an io thread with retries, and the result is
 * reported on the main thread. The loading indicator is hidden when the stream ends. Each call
 * starts its own request, so two quick calls for different pages can reach the view in either
 * order.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.NewsInTopicContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsInTopicParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class NewsInTopicPresenter extends BasePresenter<NewsInTopicContract.Model,NewsInTopicContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public NewsInTopicPresenter(NewsInTopicContract.Model model, NewsInTopicContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager){
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down before the presenter's own references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * pageNo is sent as given, and paging is left to the caller. The harvestType argument is
     * sent as the request's harvestType field.
     */
    public void getNewsListData(long topicId,int pageNo,int harvestType) {

        // The model receives whatever the last chained setter returns. The request then gets two
        // one-second-spaced retries, so three failures are needed before onError runs.
        mModel.getNewsListData(new NewsInTopicParam(mApplication)
        .setTopicId(topicId).setPageNo(pageNo).setHarvestType(harvestType))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Called after success, after the final error, or on disposal, since doFinally
                    // comes before the lifecycle transformer.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<SimpleNews>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                    // After the retries are used up, the net_error string is shown as an empty
                    // state for this page.
                    mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<SimpleNews>> listBaseResult) {
                        // A failed reply shows its message through showNoData, and
                        // handleNewsListData is skipped. A successful page is forwarded as is, so
                        // an empty list for a high pageNo reaches the view unchanged.
                        if (listBaseResult.isSuccess()) {
                            mRootView.handleNewsListData(listBaseResult.getData());
                        } else {
                            mRootView.showNoData(listBaseResult.getMessage());
                        }
                    }
                });
    }

}
