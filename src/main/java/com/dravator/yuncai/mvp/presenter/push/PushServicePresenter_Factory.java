/*
 * Dagger Factory for PushServicePresenter, always through its five-argument injection constructor,
 * never the Service-based one. Each call to get() reads every provider again and returns a new
 * presenter. The static create method just forwards its providers to the constructor.
 */
package com.dravator.yuncai.mvp.presenter.push;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.push.PushServiceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The five provider fields match the injection constructor's parameters in order.
 */
public final class PushServicePresenter_Factory implements Factory<PushServicePresenter> {
  private final Provider<PushServiceContract.Model> modelProvider;

  private final Provider<PushServiceContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public PushServicePresenter_Factory(
      Provider<PushServiceContract.Model> modelProvider,
      Provider<PushServiceContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Returns a new presenter on every call, built from fresh provider values in constructor order:
   * model, view, error handler, Application, AppManager.
   */
  @Override
  public PushServicePresenter get() {
    return new PushServicePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Shorthand for the constructor. Providers are only stored here and are not read until get().
   */
  public static PushServicePresenter_Factory create(
      Provider<PushServiceContract.Model> modelProvider,
      Provider<PushServiceContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new PushServicePresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
