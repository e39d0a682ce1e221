/*
 * Supplies NewsPropertyPresenter objects to the injection graph by keeping one Provider for each
 * of the presenter's five constructor arguments. The constructor and the static create method
 * store the providers without calling them. Providers are read only inside get(), which builds a
 * new presenter on every call. Sharing of the model, view or handler between presenters therefore
 * follows from those providers, not from this class.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.NewsPropertyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsPropertyPresenter_Factory implements Factory<NewsPropertyPresenter> {
  private final Provider<NewsPropertyContract.Model> modelProvider;

  private final Provider<NewsPropertyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public NewsPropertyPresenter_Factory(
      Provider<NewsPropertyContract.Model> modelProvider,
      Provider<NewsPropertyContract.View> rootViewProvider,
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
  public NewsPropertyPresenter get() {
    // Values are taken in constructor order (model, view, error handler, application, app
    // manager), with each provider queried once per call.
    return new NewsPropertyPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static NewsPropertyPresenter_Factory create(
      Provider<NewsPropertyContract.Model> modelProvider,
      Provider<NewsPropertyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new NewsPropertyPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
