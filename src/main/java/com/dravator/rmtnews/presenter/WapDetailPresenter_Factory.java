/*
 * Supplies WapDetailPresenter instances to Dagger by holding five providers, one for each
 * constructor argument. The constructor and the static create method only store the providers, and
 * no dependency is resolved until get is called. Each get call then asks every provider for a
 * value and passes the values to a new presenter in this order: model, view, error handler,
 * application and app manager.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.WapDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WapDetailPresenter_Factory implements Factory<WapDetailPresenter> {
  private final Provider<WapDetailContract.Model> modelProvider;

  private final Provider<WapDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public WapDetailPresenter_Factory(
      Provider<WapDetailContract.Model> modelProvider,
      Provider<WapDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public WapDetailPresenter get() {
    // Builds a new presenter on every call instead of caching one, so whether parts are shared
    // between presenters depends only on what each provider returns.
    return new WapDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that matches the constructor and takes the providers in the same order.
   */
  public static WapDetailPresenter_Factory create(
      Provider<WapDetailContract.Model> modelProvider,
      Provider<WapDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new WapDetailPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
