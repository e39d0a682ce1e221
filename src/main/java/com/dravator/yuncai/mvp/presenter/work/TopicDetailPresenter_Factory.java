/*
 * Factory that builds a TopicDetailPresenter from five Providers, one for each argument of the
 * presenter's injected constructor. The providers are kept from construction onward. Each get()
 * call asks every provider for a value and constructs a new presenter, so any sharing of the
 * model, view or other objects depends only on the providers. The static create method builds the
 * same kind of factory as the constructor.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TopicDetailPresenter_Factory implements Factory<TopicDetailPresenter> {
  private final Provider<TopicDetailContract.Model> modelProvider;

  private final Provider<TopicDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public TopicDetailPresenter_Factory(
      Provider<TopicDetailContract.Model> modelProvider,
      Provider<TopicDetailContract.View> rootViewProvider,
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
  public TopicDetailPresenter get() {
    // Provider order matches the constructor: model, view, error handler, application, app
    // manager.
    return new TopicDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static TopicDetailPresenter_Factory create(
      Provider<TopicDetailContract.Model> modelProvider,
      Provider<TopicDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Returns a new factory on each call; nothing is cached here.
    return new TopicDetailPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
