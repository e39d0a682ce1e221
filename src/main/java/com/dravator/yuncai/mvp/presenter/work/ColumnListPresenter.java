/*
 * Loads the list of columns for a fragment and hands the view either the list or a no-data
 * message. getColumnListData sends a BaseParam built from the Application to the model. The fetch
 * runs on an io thread with retries, callbacks switch to the main thread, and the loading
 * indicator is hidden once the stream ends. Dependencies are held from construction until
 * onDestroy clears them after the base class's own teardown.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.ColumnListContract;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.ColumnData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ColumnListPresenter extends BasePresenter<ColumnListContract.Model,ColumnListContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ColumnListPresenter(ColumnListContract.Model model, ColumnListContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager){
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Clearing happens after super.onDestroy so that the base teardown still runs with the
        // fields set.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    public void getColumnListData() {
        // Three attempts are made at most, a first try plus two retries spaced one second apart,
        // before onError is reached.
        mModel.getColumnListData(new BaseParam(mApplication))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally sits before the lifecycle transformer, so hideLoading runs after a
                    // success, after the final error, and also when the subscription is disposed
                    // further down the chain.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<ColumnData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                    // After the last retry fails, the network-error string is shown as an empty
                    // state instead of a list.
                    mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<ColumnData>> listBaseResult) {
                        // A reply that is not successful is handled like an empty result: its
                        // message goes to showNoData and handleColumnListData is skipped. On
                        // success, getData is passed through without a check, so a null or empty
                        // list reaches the view unchanged.
                        if (listBaseResult.isSuccess()) {
                            mRootView.handleColumnListData(listBaseResult.getData());
                        } else {
                            mRootView.showNoData(listBaseResult.getMessage());
                        }
                    }
                });
    }

}
