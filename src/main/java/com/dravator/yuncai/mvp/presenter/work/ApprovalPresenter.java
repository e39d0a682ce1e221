/*
 * Loads one page of approval items for a fragment-scoped list screen and hands them to the view.
 * getApproveList fills an ApprovalParams from its three arguments, runs the model request on io
 * with delivery on the main thread, and then splits the reply three ways. A successful reply with
 * data becomes a list plus a count, a reply that fails or has no data becomes an empty state with
 * the server message, and a transport error becomes an empty state with the net_error text.
 * onDestroy clears the fields that the subscriber reads.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.ApprovalContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.ApproveMainEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.ApprovalParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 审批列表
 */
@FragmentScope
public class ApprovalPresenter extends BasePresenter<ApprovalContract.Model, ApprovalContract.View> {
    /**
     * These fields are read inside the request subscriber: the handler is given to
     * ErrorHandleSubscriber and the application supplies string resources.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    @Inject
    public ApprovalPresenter(ApprovalContract.Model model, ApprovalContract.View rootView,
                             RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;
    }

    /**
     * The fields are cleared only after super.onDestroy has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * PageNo is passed through unchanged, so the caller tracks which page comes next.
     */
    public void getApproveList(int approvalType, int states, int PageNo) {
        // The application context goes into the params, and the three filter values are then set
        // on the same object before the request is made.
        ApprovalParams approvalParams = new ApprovalParams(mApplication);
        approvalParams.setStates(states);
        approvalParams.setPageNo(PageNo);
        approvalParams.setApprovalType(approvalType);
        // io is used for the call and the main thread for delivery. RetryWithDelay(2, 1)
        // resubscribes after a failure, and doFinally hides loading however the stream ends.
        mModel.getApprovalList(approvalParams)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<ApproveMainEntity>>(mErrorHandler) {
                    // Unlike ApplyTopicPresenter, only the empty state is shown here; handleError
                    // is not called.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<ApproveMainEntity> data) {
                        // Both conditions must hold. For example, isSuccess true with null data
                        // goes to the else branch and shows the server message, which avoids
                        // dereferencing null data.
                        if (data.isSuccess() && null != data.getData()) {
                            // The view receives the page's approval list together with getNumData
                            // from the same payload.
                            mRootView.handleApprovalList(data.getData().getApprovalList(), data.getData().getNumData());

                        } else {
                            mRootView.showNoData(data.getMessage());
                        }
                    }
                });
    }

}
