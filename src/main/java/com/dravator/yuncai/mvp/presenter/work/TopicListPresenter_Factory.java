/*
 * Builds TopicListPresenter objects for Dagger's injection graph. The constructor or create()
 * keeps the five providers, and each get() asks every provider for one value and passes them, in
 * the same order, to the presenter's constructor. Whether presenters share a model, view or
 * handler depends only on how each provider was bound.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.TopicListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each get() builds a new TopicListPresenter. The five providers are only stored here and are not
 * queried until get() is called.
 */
public final class TopicListPresenter_Factory implements Factory<TopicListPresenter> {
  private final Provider<TopicListContract.Model> modelProvider;

  private final Provider<TopicListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public TopicListPresenter_Factory(
      Provider<TopicListContract.Model> modelProvider,
      Provider<TopicListContract.View> rootViewProvider,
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
  public TopicListPresenter get() {
    // Each provider is asked once per presenter, so an unscoped binding gives every presenter its
    // own model or view, while a singleton binding hands all of them the same object.
    return new TopicListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Only wraps the constructor and caches nothing, so two calls return two separate factories over
   * the same providers.
   */
  public static TopicListPresenter_Factory create(
      Provider<TopicListContract.Model> modelProvider,
      Provider<TopicListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new TopicListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
