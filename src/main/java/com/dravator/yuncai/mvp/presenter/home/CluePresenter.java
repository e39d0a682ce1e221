/*
 * Presenter for the clue screen that takes its model, view, error handler, application and app
 * manager through injection and issues no requests of its own; the three references it holds are
 * cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.presenter.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.mvp.contract.home.ClueContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class CluePresenter extends BasePresenter<ClueContract.Model, ClueContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public CluePresenter(ClueContract.Model model, ClueContract.View rootView
            , RxErrorHandler handler, Application application,AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The base teardown runs first, then the three held references are nulled, so any use of them
     * after destruction would find null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
