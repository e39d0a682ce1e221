/*
 * Creates NewsTemplateListPresenter instances on demand by storing a Provider for the model, view,
 * RxErrorHandler, Application and AppManager. Neither the constructor nor create calls any
 * provider; both only capture them, and create is a static shortcut for the constructor. Each
 * get() resolves all five providers at that moment and returns a newly constructed presenter, so
 * this class itself never caches a presenter.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.NewsTemplateListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsTemplateListPresenter_Factory implements Factory<NewsTemplateListPresenter> {
  private final Provider<NewsTemplateListContract.Model> modelProvider;

  private final Provider<NewsTemplateListContract.View> rootViewProvider;

  /**
   * Supplies the RxErrorHandler that the presenter passes to its request subscriber.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public NewsTemplateListPresenter_Factory(
      Provider<NewsTemplateListContract.Model> modelProvider,
      Provider<NewsTemplateListContract.View> rootViewProvider,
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
  public NewsTemplateListPresenter get() {
    // Each provider is asked once per call, in the order the presenter constructor lists its
    // parameters.
    return new NewsTemplateListPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static NewsTemplateListPresenter_Factory create(
      Provider<NewsTemplateListContract.Model> modelProvider,
      Provider<NewsTemplateListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new NewsTemplateListPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
