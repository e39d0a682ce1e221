/*
 * Dagger factory for CommunicatePresenter that holds one provider per constructor argument: model,
 * view, error handler, application and app manager. get() draws a value from each provider and
 * passes them to the constructor in that order.
 */
package com.dravator.yuncai.mvp.presenter.home;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.home.CommunicateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommunicatePresenter_Factory implements Factory<CommunicatePresenter> {
  private final Provider<CommunicateContract.Model> modelProvider;

  private final Provider<CommunicateContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public CommunicatePresenter_Factory(
      Provider<CommunicateContract.Model> modelProvider,
      Provider<CommunicateContract.View> rootViewProvider,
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
   * The factory caches nothing, so every call builds a new presenter and queries all five
   * providers afresh.
   */
  @Override
  public CommunicatePresenter get() {
    return new CommunicatePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static creation method that does the same as the constructor. It takes the providers in the
   * same order that get() passes them on.
   */
  public static CommunicatePresenter_Factory create(
      Provider<CommunicateContract.Model> modelProvider,
      Provider<CommunicateContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new CommunicatePresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
