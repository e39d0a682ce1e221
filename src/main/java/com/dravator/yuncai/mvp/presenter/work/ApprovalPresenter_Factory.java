/*
 * Dagger factory for ApprovalPresenter. It keeps one provider per constructor argument and reads
 * all of them each time get is called, so every call returns a new presenter built from the
 * providers' current values.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.ApprovalContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ApprovalPresenter_Factory implements Factory<ApprovalPresenter> {
    /**
     * The providers are stored in constructor order: model, view, error handler, application and
     * app manager.
     */
    private final Provider<ApprovalContract.Model> modelProvider;
    private final Provider<ApprovalContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    /**
     * The model parameter is stored as modelProvider. Nothing is read from any provider until get
     * is called.
     */
    public ApprovalPresenter_Factory(Provider<ApprovalContract.Model> model,
                                     Provider<ApprovalContract.View> rootViewProvider,
                                     Provider<RxErrorHandler> rxErrorHandlerProvider,
                                     Provider<Application> applicationProvider,
                                     Provider<AppManager> appManagerProvider) {
        this.modelProvider = model;
        this.rootViewProvider = rootViewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }


    /**
     * The providers are read left to right on each call, and the presenter itself is not cached.
     */
    @Override
    public ApprovalPresenter get() {
        return new ApprovalPresenter(modelProvider.get(), rootViewProvider.get(),
                rxErrorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static counterpart of the constructor, used when the factory is wired into a component.
     */
    public static ApprovalPresenter_Factory create(Provider<ApprovalContract.Model> model,
                                                   Provider<ApprovalContract.View> rootViewProvider,
                                                   Provider<RxErrorHandler> rxErrorHandlerProvider,
                                                   Provider<Application> applicationProvider,
                                                   Provider<AppManager> appManagerProvider) {
        return new ApprovalPresenter_Factory(model, rootViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
