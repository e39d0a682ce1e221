/*
 * Supplies PhotoBrowPresenter instances through Dagger's Factory interface. The five providers
 * captured at construction are each queried once per get() call. Their values are passed, in the
 * presenter constructor's order (model, view, error handler, application, app manager), to a new
 * presenter. Nothing is cached, so every get() builds a fresh instance.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.PhotoBrowContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhotoBrowPresenter_Factory implements Factory<PhotoBrowPresenter> {
  private final Provider<PhotoBrowContract.Model> modelProvider;

  private final Provider<PhotoBrowContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public PhotoBrowPresenter_Factory(
      Provider<PhotoBrowContract.Model> modelProvider,
      Provider<PhotoBrowContract.View> rootViewProvider,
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
   * Argument order must match the PhotoBrowPresenter constructor: model, view, handler,
   * application, app manager.
   */
  @Override
  public PhotoBrowPresenter get() {
    return new PhotoBrowPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the providers and calls none of them, so
   * no dependency is resolved until get().
   */
  public static PhotoBrowPresenter_Factory create(
      Provider<PhotoBrowContract.Model> modelProvider,
      Provider<PhotoBrowContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new PhotoBrowPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
