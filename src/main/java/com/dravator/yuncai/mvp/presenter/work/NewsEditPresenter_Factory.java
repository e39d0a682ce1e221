/*
 * Builds NewsEditPresenter objects for Dagger. It stores one Provider per constructor argument and
 * calls them only when get is invoked. create is a static wrapper around the constructor.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.NewsEditContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsEditPresenter_Factory implements Factory<NewsEditPresenter> {
  private final Provider<NewsEditContract.Model> modelProvider;
  
  private final Provider<NewsEditContract.View> rootViewProvider;
  
  private final Provider<RxErrorHandler> handlerProvider;
  
  private final Provider<Application> applicationProvider;
  
  private final Provider<AppManager> appManagerProvider;
  
  /**
   * Only keeps the providers; resolving them is deferred until a presenter is actually requested.
   */
  public NewsEditPresenter_Factory(Provider<NewsEditContract.Model> modelProvider, Provider<NewsEditContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }
  
  public NewsEditPresenter get() {
    // Each call fetches all five values again and constructs a new presenter, passing them in
    // constructor order.
    return new NewsEditPresenter(this.modelProvider.get(), this.rootViewProvider.get(), this.handlerProvider.get(), this.applicationProvider.get(), this.appManagerProvider.get());
  }
  
  public static NewsEditPresenter_Factory create(Provider<NewsEditContract.Model> modelProvider, Provider<NewsEditContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new NewsEditPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
