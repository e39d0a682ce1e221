/*
 * Dagger factory for ApproveNewsPresenter. It holds one provider per constructor argument and, on
 * each get, reads all five and constructs a new presenter, so any sharing of instances depends on
 * what calls get.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.ApproveNewsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ApproveNewsPresenter_Factory implements Factory<ApproveNewsPresenter> {
	/**
	 * Stored in the constructor's parameter order: model, view, error handler, application and app
	 * manager.
	 */
	private final Provider<ApproveNewsContract.Model> modelProvider;
	private final Provider<ApproveNewsContract.View> rootViewProvider;
	private final Provider<RxErrorHandler> rxErrorHandlerProvider;
	private final Provider<Application> applicationProvider;
	private final Provider<AppManager> appManagerProvider;

	/**
	 * The model parameter is kept as modelProvider. Providers are only stored here and not read
	 * until get.
	 */
	public ApproveNewsPresenter_Factory(Provider<ApproveNewsContract.Model> model, Provider<ApproveNewsContract.View> rootViewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
		this.modelProvider = model;
		this.rootViewProvider = rootViewProvider;
		this.rxErrorHandlerProvider = rxErrorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.appManagerProvider = appManagerProvider;
	}


	/**
	 * Each call reads every provider again and returns a presenter that is not cached.
	 */
	@Override
	public ApproveNewsPresenter get() {
		return new ApproveNewsPresenter(modelProvider.get(), rootViewProvider.get(),
				rxErrorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
	}

	/**
	 * Static equivalent of the constructor that wraps the same five providers in a new factory.
	 */
	public static ApproveNewsPresenter_Factory create(Provider<ApproveNewsContract.Model> model, Provider<ApproveNewsContract.View> rootViewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
		return new ApproveNewsPresenter_Factory(model, rootViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
	}
}
