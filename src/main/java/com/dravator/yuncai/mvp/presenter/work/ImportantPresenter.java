/*
 * Fetches the items of the "important" list and passes the view either those items or a no-data
 * message. getImportantData builds an ImportantNewsParam from the caller's Context and a flag. It
 * sends the param through the model on an io thread with retries and handles the reply on the main
 * thread. The loading indicator is hidden when the stream ends. The stored Application is used
 * only for the error string; it, the handler and the manager are cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.ImportantContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.clue.param.ImportantNewsParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ImportantPresenter extends BasePresenter<ImportantContract.Model,ImportantContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    @Inject
    public ImportantPresenter(ImportantContract.Model model, ImportantContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager){
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The superclass teardown goes first; afterwards the three local references are set to
        // null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * The request is built from the Context passed in, not from the stored Application. flag is
     * handed to ImportantNewsParam unchanged, and the presenter gives it no meaning of its own.
     */
    public void getImportantData(Context context, int flag) {
        ImportantNewsParam importantNewsParam = new ImportantNewsParam(context,flag);
        // On an error the request is retried twice, one second apart, so three failures in a row
        // are needed before the view sees an error.
        mModel.getImportantData(importantNewsParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Placed ahead of compose, so the indicator is hidden on success, after the
                    // final error, or on disposal alike.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<List<ClueEntity>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                    // Replaces the subscriber's default error path with a no-data state showing
                    // the net_error string.
                    mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<List<ClueEntity>> listBaseResult) {
                        // An unsuccessful reply shows its own message through showNoData, and
                        // handleImportantData is not called. A successful reply forwards getData
                        // as is, even when it is empty or null.
                        if (listBaseResult.isSuccess()) {
                            mRootView.handleImportantData(listBaseResult.getData());
                        } else {
                            mRootView.showNoData(listBaseResult.getMessage());
                        }
                    }
                });
    }

}
