/*
 * Dagger factory that builds a new TaskCreatePresenter on each get call, taking the model, view,
 * error handler, application and app manager from their providers in constructor order.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.TaskCreateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one provider per constructor argument; none is called until get.
 */
public final class TaskCreatePresenter_Factory implements Factory<TaskCreatePresenter> {
  private final Provider<TaskCreateContract.Model> modelProvider;

  private final Provider<TaskCreateContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public TaskCreatePresenter_Factory(
      Provider<TaskCreateContract.Model> modelProvider,
      Provider<TaskCreateContract.View> rootViewProvider,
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
  public TaskCreatePresenter get() {
    return new TaskCreatePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same five providers.
   */
  public static TaskCreatePresenter_Factory create(
      Provider<TaskCreateContract.Model> modelProvider,
      Provider<TaskCreateContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new TaskCreatePresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
