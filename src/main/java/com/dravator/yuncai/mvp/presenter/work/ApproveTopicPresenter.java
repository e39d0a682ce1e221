/*
 * Sends an approval decision for a topic and reports the outcome to the fragment's view.
 * auditTopic builds an ApprovalTopicParams from the Application and passes it to the model. The
 * request runs on an io thread and its result is delivered on the main thread. The reply then
 * becomes either a message plus a success callback, or a network-error message. The handler,
 * Application and manager are set by the constructor and cleared by onDestroy, so auditTopic is
 * meant to be called only between those two points.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.ApproveTopicContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalTopicParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ApproveTopicPresenter extends BasePresenter<ApproveTopicContract.Model, ApproveTopicContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ApproveTopicPresenter(ApproveTopicContract.Model model, ApproveTopicContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first; then the presenter drops its own references to the
        // handler, manager and Application.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Neither id nor states is range-checked here; whatever the caller passes, including zero or
     * negative values, is set on the request.
     */
    public void auditTopic( long id, int states) {
        ApprovalTopicParams param = new ApprovalTopicParams(mApplication);

        param.setStates(states);
        param.setId(id);

        // The first subscribeOn puts the request on an io thread. The later main-thread
        // subscribeOn only moves the subscription callbacks, such as doOnSubscribe.
        // RetryWithDelay(2, 1) allows two retries one second apart, so onError is reached only
        // after three failed attempts.
        mModel.auditTopic(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // The view gets the generic net_error string, not the throwable's own
                        // text.
                        mRootView.showMessage( mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // The server message is shown for every reply, success or not.
                        // handleAuditTopicSuccess is called only when isSuccess is true.
                        mRootView.showMessage( result.getMessage());
                        if (result.isSuccess()){
                            mRootView.handleAuditTopicSuccess();
                        }
                    }
                });
    }
}
