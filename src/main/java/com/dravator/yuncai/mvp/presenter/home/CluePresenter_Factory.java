/*
 * Dagger factory that builds CluePresenter from five providers, one per constructor argument. The
 * providers are stored when the factory is made and read only in get(), in the constructor's
 * parameter order: model, view, error handler, application, app manager.
 */
package com.dravator.yuncai.mvp.presenter.home;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.home.ClueContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CluePresenter_Factory implements Factory<CluePresenter> {
  private final Provider<ClueContract.Model> modelProvider;

  private final Provider<ClueContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public CluePresenter_Factory(
      Provider<ClueContract.Model> modelProvider,
      Provider<ClueContract.View> rootViewProvider,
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
   * Each call builds a brand-new presenter and asks every provider again. This class keeps no
   * instance, so any reuse has to come from whatever wraps the factory.
   */
  @Override
  public CluePresenter get() {
    return new CluePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the providers in the
   * same order.
   */
  public static CluePresenter_Factory create(
      Provider<ClueContract.Model> modelProvider,
      Provider<ClueContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new CluePresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
