/*
 * Supplies DetailCommentsPresenter instances through Dagger's Factory interface. It holds one
 * provider for each of the presenter's five constructor parameters and defers every lookup until
 * get is called.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.DetailCommentsContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DetailCommentsPresenter_Factory implements Factory<DetailCommentsPresenter> {
  /**
   * Asked for a model on each get call; no value is cached here.
   */
  private final Provider<DetailCommentsContract.Model> modelProvider;

  private final Provider<DetailCommentsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public DetailCommentsPresenter_Factory(
      Provider<DetailCommentsContract.Model> modelProvider,
      Provider<DetailCommentsContract.View> rootViewProvider,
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
   * Each call creates a separate presenter from fresh provider values. The argument order mirrors
   * the constructor exactly: model, view, error handler, application, app manager.
   */
  @Override
  public DetailCommentsPresenter get() {
    return new DetailCommentsPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static shortcut that wraps the five providers in a new factory without reading any of them.
   */
  public static DetailCommentsPresenter_Factory create(
      Provider<DetailCommentsContract.Model> modelProvider,
      Provider<DetailCommentsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new DetailCommentsPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
