/*
 * Dagger factory that builds a new TaskClosePresenter on each get call, taking the model, view,
 * error handler, application and app manager from their providers in constructor order.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one provider per constructor argument; none is called until get.
 */
public final class TaskClosePresenter_Factory implements Factory<TaskClosePresenter> {
  private final Provider<TaskCloseContract.Model> modelProvider;

  private final Provider<TaskCloseContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public TaskClosePresenter_Factory(
      Provider<TaskCloseContract.Model> modelProvider,
      Provider<TaskCloseContract.View> rootViewProvider,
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
   * Calls every provider once per get and caches nothing, so two calls give two separate
   * presenters.
   */
  @Override
  public TaskClosePresenter get() {
    return new TaskClosePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same five providers.
   */
  public static TaskClosePresenter_Factory create(
      Provider<TaskCloseContract.Model> modelProvider,
      Provider<TaskCloseContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new TaskClosePresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
