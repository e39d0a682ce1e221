/*
 * Loads one page of a column's news list and hands it to the view. getNewsListBase builds the
 * request parameters, runs the model's request on an I/O thread with up to two retries, and
 * delivers the outcome on the main thread. A success result becomes list data for the view; a
 * failed result or a network error becomes a no-data message. The loading indicator is hidden
 * whenever the request ends or is disposed, and the request is tied to the view's lifecycle.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.R;
import com.dravator.rmtnews.contract.BlockTopMoreListContract;
import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.NewsListParam;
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
public class BlockTopMoreListPresenter extends BasePresenter<BlockTopMoreListContract.Model, BlockTopMoreListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public BlockTopMoreListPresenter(BlockTopMoreListContract.Model model, BlockTopMoreListContract.View rootView,
            RxErrorHandler mErrorHandler, Application mApplication, AppManager mAppManager) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mAppManager = mAppManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's references after the base teardown has run, so they are not held
        // after destroy.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    public void getNewsListBase(long columnId, int pageNum) {
        NewsListParam newsListParam = new NewsListParam(mApplication).modilarId(columnId).pageNo(pageNum);
        // The first subscribeOn runs the request on an I/O thread, and each retry resubscribes
        // through it as well; the later subscribeOn only moves the empty doOnSubscribe hook above
        // it onto the main thread.
        mModel.getNewsListBase(newsListParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<NewsListData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // onError is overridden without calling super, so the shared
                        // RxErrorHandler is bypassed. The view shows the net_error string as an
                        // empty state instead.
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(DBaseResult<NewsListData> newsListBaseDBaseResult) {
                        if (newsListBaseDBaseResult.isSuccess()) {
                            mRootView.handleNewsListBaseData(newsListBaseDBaseResult.getData());
                        } else {
                            mRootView.showNoData(newsListBaseDBaseResult.getMessage());
                        }
                    }
                });
    }
}
