/*
 * Supplies BlockTopMoreListPresenter instances through Dagger's Factory interface, from five
 * providers, one per constructor parameter. The providers are stored at construction, either
 * directly or through create. Nothing is fetched from them until get is called.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.BlockTopMoreListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BlockTopMoreListPresenter_Factory implements Factory<BlockTopMoreListPresenter> {
  /**
   * Source of the model; get asks it again on every call rather than caching a value.
   */
  private final Provider<BlockTopMoreListContract.Model> modelProvider;

  private final Provider<BlockTopMoreListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public BlockTopMoreListPresenter_Factory(
      Provider<BlockTopMoreListContract.Model> modelProvider,
      Provider<BlockTopMoreListContract.View> rootViewProvider,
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
   * Each call builds a new presenter and pulls a value from every provider. The argument order
   * must match the constructor: model, view, error handler, application, app manager.
   */
  @Override
  public BlockTopMoreListPresenter get() {
    return new BlockTopMoreListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the same five providers unchanged.
   */
  public static BlockTopMoreListPresenter_Factory create(
      Provider<BlockTopMoreListContract.Model> modelProvider,
      Provider<BlockTopMoreListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new BlockTopMoreListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
