/*
 * Dagger factory for ApprovalTopicPresenter. It stores five providers and, on each get, reads them
 * all and passes the values straight to the presenter constructor, so every call yields a separate
 * presenter.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.ApprovalTopicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ApprovalTopicPresenter_Factory implements Factory<ApprovalTopicPresenter> {
	/**
	 * The providers match the constructor parameters in order: model, view, error handler,
	 * application and app manager.
	 */
	private final Provider<ApprovalTopicContract.Model> modelProvider;
	private final Provider<ApprovalTopicContract.View> rootViewProvider;
	private final Provider<RxErrorHandler> rxErrorHandlerProvider;
	private final Provider<Application> applicationProvider;
	private final Provider<AppManager> appManagerProvider;

	/**
	 * The model parameter ends up in modelProvider. No provider is read until get runs.
	 */
	public ApprovalTopicPresenter_Factory(Provider<ApprovalTopicContract.Model> model, Provider<ApprovalTopicContract.View> rootViewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
		this.modelProvider = model;
		this.rootViewProvider = rootViewProvider;
		this.rxErrorHandlerProvider = rxErrorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.appManagerProvider = appManagerProvider;
	}


	/**
	 * A new ApprovalTopicPresenter is created on every call, with fresh values from each provider.
	 */
	@Override
	public ApprovalTopicPresenter get() {
		return new ApprovalTopicPresenter(modelProvider.get(), rootViewProvider.get(),
				rxErrorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
	}

	/**
	 * Static form of the constructor that returns a new factory around the same five providers.
	 */
	public static ApprovalTopicPresenter_Factory create(Provider<ApprovalTopicContract.Model> model, Provider<ApprovalTopicContract.View> rootViewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
		return new ApprovalTopicPresenter_Factory(model, rootViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
	}
}
