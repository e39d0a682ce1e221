/*
 * Builds NewsInTopicPresenter instances for dependency injection by holding one Provider per
 * constructor argument and reading them only when get() is called. The public constructor and the
 * static create method only capture the five providers, and neither calls any of them. Each get()
 * call pulls a value from all five providers and constructs a new presenter. Whether the model,
 * view or handler are shared between presenters therefore depends on what the providers return.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.NewsInTopicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsInTopicPresenter_Factory implements Factory<NewsInTopicPresenter> {
  private final Provider<NewsInTopicContract.Model> modelProvider;

  private final Provider<NewsInTopicContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public NewsInTopicPresenter_Factory(
      Provider<NewsInTopicContract.Model> modelProvider,
      Provider<NewsInTopicContract.View> rootViewProvider,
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
  public NewsInTopicPresenter get() {
    // Arguments are fetched left to right in the presenter constructor's order: model, view, error
    // handler, application, app manager.
    return new NewsInTopicPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static NewsInTopicPresenter_Factory create(
      Provider<NewsInTopicContract.Model> modelProvider,
      Provider<NewsInTopicContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new NewsInTopicPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
