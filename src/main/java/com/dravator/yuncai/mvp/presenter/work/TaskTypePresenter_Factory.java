/*
 * Factory that builds a TaskTypePresenter through its injected five-argument constructor, using
 * one Provider per argument. The providers are stored when the factory is made. Every get() call
 * asks each provider for a value and constructs a new presenter, so whether the model, view or
 * handler are shared depends only on those providers. The Activity-based constructor of the
 * presenter is never used here. The static create method builds an equivalent factory.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.TaskTypeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskTypePresenter_Factory implements Factory<TaskTypePresenter> {
  private final Provider<TaskTypeContract.Model> modelProvider;

  private final Provider<TaskTypeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public TaskTypePresenter_Factory(
      Provider<TaskTypeContract.Model> modelProvider,
      Provider<TaskTypeContract.View> rootViewProvider,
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
  public TaskTypePresenter get() {
    // Provider order matches the constructor: model, view, error handler, application, app
    // manager.
    return new TaskTypePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static TaskTypePresenter_Factory create(
      Provider<TaskTypeContract.Model> modelProvider,
      Provider<TaskTypeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Returns a new factory on each call; nothing is cached.
    return new TaskTypePresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
