/*
 * Sends a new remark for a log entry and reports the outcome to the view. addLogsRemarks fills an
 * AddRemarkParams built from the injected application, sends it through the model on the io
 * scheduler with retries, and handles the reply on the main thread. Success reaches
 * handleAddLogsRemarks. A rejected request or a network failure is shown with showMessage.
 * onDestroy clears the injected fields, so a call is only valid before it.
 */
package com.dravator.yuncai.mvp.presenter.material;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.AddRemarkContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.params.AddRemarkParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class AddRemarkPresenter extends BasePresenter<AddRemarkContract.Model, AddRemarkContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public AddRemarkPresenter(AddRemarkContract.Model model, AddRemarkContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown; mApplication is null afterwards, which a later
        // addLogsRemarks would pass to AddRemarkParams.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 日志-新增看后感
     * @param id           唯一标识
     * @param logType      类型
     * @param remarks      看后感
     */
    public void addLogsRemarks(long id, int logType, String remarks) {
        // Each call builds fresh params and copies all three arguments onto them; for example, (7,
        // 2, "ok") sends id 7, log type 2 and remark "ok".
        AddRemarkParams params = new AddRemarkParams(mApplication);
        params.setId(id);
        params.setLogType(logType);
        params.setRemarks(remarks);
        // The first subscribeOn runs the request on io, and RetryWithDelay(2, 1) resubscribes up
        // to two more times, one second apart. The second subscribeOn only moves doOnSubscribe to
        // the main thread, and observeOn brings onNext, onError and doFinally to the main thread
        // for the view calls.
        mModel.addLogsRemarks(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // This runs after success, after error or on disposal, so the loading
                    // indicator is hidden whatever the outcome.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError skips the handler given to the subscriber. The fixed
                        // net_error text is shown as a message rather than as an empty state.
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // A delivered but unsuccessful reply shows the server's message through
                        // the same showMessage used for network failures.
                        if(result.isSuccess()){
                            mRootView.handleAddLogsRemarks(result);
                        }else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

}
