/*
 * Supplies TaskHarvestPresenter instances: the constructor or create stores one provider per
 * presenter constructor argument. Each get call asks every provider for a value and builds a new
 * presenter from them. Nothing is cached in this class, so whether the same presenter is reused
 * depends on the providers and whatever scope wraps this factory.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskHarvestPresenter_Factory implements Factory<TaskHarvestPresenter> {
  private final Provider<TaskHarvestContract.Model> modelProvider;

  private final Provider<TaskHarvestContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public TaskHarvestPresenter_Factory(
      Provider<TaskHarvestContract.Model> modelProvider,
      Provider<TaskHarvestContract.View> rootViewProvider,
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
   * Returns a fresh presenter per call. The provider order must match the presenter constructor:
   * model, view, error handler, application, app manager.
   */
  @Override
  public TaskHarvestPresenter get() {
    return new TaskHarvestPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static TaskHarvestPresenter_Factory create(
      Provider<TaskHarvestContract.Model> modelProvider,
      Provider<TaskHarvestContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new TaskHarvestPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
