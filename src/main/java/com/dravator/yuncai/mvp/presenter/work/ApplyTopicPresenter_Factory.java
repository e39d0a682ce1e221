/*
 * Dagger factory that builds ApplyTopicPresenter from five providers, one for each constructor
 * argument. create wraps the providers, and each later get reads every provider again and passes
 * the values to the presenter constructor.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.ApplyTopicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ApplyTopicPresenter_Factory implements Factory<ApplyTopicPresenter> {
	/**
	 * These fields hold the five inputs in the constructor's order: model, view, error handler,
	 * application and app manager.
	 */
	private final Provider<ApplyTopicContract.Model> modelProvider;
	private final Provider<ApplyTopicContract.View> rootViewProvider;
	private final Provider<RxErrorHandler> rxErrorHandlerProvider;
	private final Provider<Application> applicationProvider;
	private final Provider<AppManager> appManagerProvider;

	public ApplyTopicPresenter_Factory(Provider<ApplyTopicContract.Model> model, Provider<ApplyTopicContract.View> rootViewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
		this.modelProvider = model;
		this.rootViewProvider = rootViewProvider;
		this.rxErrorHandlerProvider = rxErrorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.appManagerProvider = appManagerProvider;
	}


	/**
	 * Builds a new presenter on every call. This factory keeps no instance, so any reuse has to
	 * come from whatever calls get.
	 */
	@Override
	public ApplyTopicPresenter get() {
		return new ApplyTopicPresenter(modelProvider.get(), rootViewProvider.get(),
				rxErrorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
	}

	/**
	 * Static entry point that does the same as the constructor and is used when the factory is
	 * wired into a component.
	 */
	public static ApplyTopicPresenter_Factory create(Provider<ApplyTopicContract.Model> model, Provider<ApplyTopicContract.View> rootViewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
		return new ApplyTopicPresenter_Factory(model, rootViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider);
	}
}
