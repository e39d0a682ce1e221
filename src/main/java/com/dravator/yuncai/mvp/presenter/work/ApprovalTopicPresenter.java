/*
 * Presenter for a fragment-scoped screen that only keeps the injected error handler, application
 * and app manager and clears them in onDestroy. It issues no requests, so the model and view are
 * held by BasePresenter without being called here.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.mvp.contract.work.ApprovalTopicContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class ApprovalTopicPresenter extends BasePresenter<ApprovalTopicContract.Model, ApprovalTopicContract.View> {
    /**
     * These fields are set once in the constructor and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    @Inject
    public ApprovalTopicPresenter(ApprovalTopicContract.Model model, ApprovalTopicContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;
    }

    /**
     * The base class is torn down before the references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
