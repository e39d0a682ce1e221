/*
 * Creates ColumnListPresenter objects for Dagger from five Providers. The model, view, error
 * handler, Application and manager are each looked up only inside get. create wraps the
 * constructor, so callers can build the factory without naming it directly.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.ColumnListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ColumnListPresenter_Factory implements Factory<ColumnListPresenter> {
  private final Provider<ColumnListContract.Model> modelProvider;
  
  private final Provider<ColumnListContract.View> rootViewProvider;
  
  private final Provider<RxErrorHandler> handlerProvider;
  
  private final Provider<Application> applicationProvider;
  
  private final Provider<AppManager> appManagerProvider;
  
  /**
   * Nothing is looked up at construction; the providers are kept so that each lookup is deferred
   * to get.
   */
  public ColumnListPresenter_Factory(Provider<ColumnListContract.Model> modelProvider, Provider<ColumnListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }
  
  public ColumnListPresenter get() {
    // The arguments are resolved anew on every call and passed in the constructor's parameter
    // order, and the result is always a new presenter object.
    return new ColumnListPresenter(this.modelProvider.get(), this.rootViewProvider.get(), this.handlerProvider.get(), this.applicationProvider.get(), this.appManagerProvider.get());
  }
  
  public static ColumnListPresenter_Factory create(Provider<ColumnListContract.Model> modelProvider, Provider<ColumnListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new ColumnListPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
