/*
 * Provides ThemeMoreListPresenter instances to Dagger. The five providers held since construction
 * are each called once per get(), and their values feed a newly constructed presenter in
 * constructor order. The factory keeps no other state, so repeated get() calls yield distinct
 * presenters.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.ThemeMoreListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ThemeMoreListPresenter_Factory implements Factory<ThemeMoreListPresenter> {
  private final Provider<ThemeMoreListContract.Model> modelProvider;

  private final Provider<ThemeMoreListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ThemeMoreListPresenter_Factory(
      Provider<ThemeMoreListContract.Model> modelProvider,
      Provider<ThemeMoreListContract.View> rootViewProvider,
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
   * The order of the provider calls mirrors the presenter constructor: model, view, error handler,
   * application, app manager.
   */
  @Override
  public ThemeMoreListPresenter get() {
    return new ThemeMoreListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor. It records the providers and calls none of them,
   * leaving all lookups to get().
   */
  public static ThemeMoreListPresenter_Factory create(
      Provider<ThemeMoreListContract.Model> modelProvider,
      Provider<ThemeMoreListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ThemeMoreListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
