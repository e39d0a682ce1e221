/*
 * Gives Dagger a way to build ImportantPresenter. It keeps a Provider for each of the five
 * constructor arguments and resolves them only when get is called. The static create method does
 * the same as calling the constructor.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.ImportantContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ImportantPresenter_Factory implements Factory<ImportantPresenter> {
  private final Provider<ImportantContract.Model> modelProvider;
  
  private final Provider<ImportantContract.View> rootViewProvider;
  
  private final Provider<RxErrorHandler> handlerProvider;
  
  private final Provider<Application> applicationProvider;
  
  private final Provider<AppManager> appManagerProvider;
  
  /**
   * The constructor just records the providers; nothing is obtained from them until get runs.
   */
  public ImportantPresenter_Factory(Provider<ImportantContract.Model> modelProvider, Provider<ImportantContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }
  
  public ImportantPresenter get() {
    // Every call pulls fresh values from each provider and returns a new presenter built with them
    // in constructor order.
    return new ImportantPresenter(this.modelProvider.get(), this.rootViewProvider.get(), this.handlerProvider.get(), this.applicationProvider.get(), this.appManagerProvider.get());
  }
  
  public static ImportantPresenter_Factory create(Provider<ImportantContract.Model> modelProvider, Provider<ImportantContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new ImportantPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
