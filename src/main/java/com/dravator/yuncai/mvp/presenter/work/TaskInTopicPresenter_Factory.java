/*
 * Supplies TaskInTopicPresenter instances: the constructor or create stores one provider per
 * presenter constructor argument. Each get call asks every provider for a value and builds a new
 * presenter from them. Nothing is cached in this class, so whether the same presenter is reused
 * depends on the providers and whatever scope wraps this factory.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.TaskInTopicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskInTopicPresenter_Factory implements Factory<TaskInTopicPresenter> {
  private final Provider<TaskInTopicContract.Model> modelProvider;

  private final Provider<TaskInTopicContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public TaskInTopicPresenter_Factory(
      Provider<TaskInTopicContract.Model> modelProvider,
      Provider<TaskInTopicContract.View> rootViewProvider,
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
  public TaskInTopicPresenter get() {
    return new TaskInTopicPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static TaskInTopicPresenter_Factory create(
      Provider<TaskInTopicContract.Model> modelProvider,
      Provider<TaskInTopicContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new TaskInTopicPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
