/*
 * Sends a topic submission to the model and reports the outcome to the view. The injected
 * constructor stores the error handler and application that the saveTopic subscriber reads, and
 * onDestroy clears them, so saveTopic should run only between construction and destruction.
 * saveTopic makes the model call on the io scheduler, delivers results on the main thread, hides
 * the view's loading indicator when the stream ends, and passes either the raw result or a
 * network-error message back to the view.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.ApplyTopicContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.SaveTopicParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ApplyTopicPresenter extends BasePresenter<ApplyTopicContract.Model, ApplyTopicContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    /**
     * Dagger calls this constructor. The model and view go to BasePresenter, and the other three
     * arguments are kept for use by the request subscriber.
     */
    @Inject
    public ApplyTopicPresenter(ApplyTopicContract.Model model, ApplyTopicContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;
    }

    /**
     * The base class tears down first. The references are then cleared so the presenter no longer
     * holds the application or handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The first subscribeOn places the model call on io, because the subscribeOn closest to the
     * source wins. The later subscribeOn(mainThread) only moves the empty doOnSubscribe hook.
     * RetryWithDelay(2, 1) resubscribes a failed call before onError runs, and doFinally hides
     * loading on success, error or disposal.
     */
    public void saveTopic(SaveTopicParams saveTopicParams) {
        mModel.saveTopic(saveTopicParams)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    // Runs once retries are used up. The net_error text is shown as the empty
                    // state, and handleError then lets the view reset itself.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                        mRootView.handleError();
                    }

                    // isSuccess is not checked here, so the view has to tell a server-side failure
                    // apart from success.
                    @Override
                    public void onNext(BaseResult data) {
                        mRootView.handleSaveData(data);
                    }
                });
    }
}
