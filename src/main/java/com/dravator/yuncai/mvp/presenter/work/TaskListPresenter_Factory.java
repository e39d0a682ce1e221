/*
 * Factory that builds a TaskListPresenter from five Providers, one for each argument of the
 * presenter's injected constructor. The providers are stored once when the factory is made. Every
 * get() call pulls a fresh value from each provider and constructs a new presenter, so any sharing
 * of the model, view or other objects depends only on how those providers behave. The static
 * create method is a second way to build the same factory.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.TaskListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  private final Provider<TaskListContract.Model> modelProvider;

  private final Provider<TaskListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public TaskListPresenter_Factory(
      Provider<TaskListContract.Model> modelProvider,
      Provider<TaskListContract.View> rootViewProvider,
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
  public TaskListPresenter get() {
    // Calls the providers in the constructor's argument order: model, view, error handler,
    // application, app manager. Reordering these would hand values to the wrong parameters
    // wherever two types could match.
    return new TaskListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static TaskListPresenter_Factory create(
      Provider<TaskListContract.Model> modelProvider,
      Provider<TaskListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Returns a new factory on each call; nothing is cached here.
    return new TaskListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
