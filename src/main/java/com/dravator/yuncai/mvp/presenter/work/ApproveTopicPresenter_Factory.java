/*
 * Supplies ApproveTopicPresenter instances to Dagger. It holds one Provider per constructor
 * argument and resolves them only when get is called. create is a static shortcut for the
 * constructor. get hands the five provided values to a fresh presenter, in the same order as the
 * presenter constructor's parameters.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.ApproveTopicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ApproveTopicPresenter_Factory implements Factory<ApproveTopicPresenter> {
  private final Provider<ApproveTopicContract.Model> modelProvider;
  
  private final Provider<ApproveTopicContract.View> rootViewProvider;
  
  private final Provider<RxErrorHandler> handlerProvider;
  
  private final Provider<Application> applicationProvider;
  
  private final Provider<AppManager> appManagerProvider;
  
  /**
   * Only the providers are stored and nothing is resolved yet, so a dependency that cannot be
   * provided causes no failure until get runs.
   */
  public ApproveTopicPresenter_Factory(Provider<ApproveTopicContract.Model> modelProvider, Provider<ApproveTopicContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }
  
  /**
   * Each call resolves all five providers again and builds a new presenter. Whether two presenters
   * share the same model or view depends on the providers passed in.
   */
  public ApproveTopicPresenter get() {
    return new ApproveTopicPresenter(this.modelProvider.get(), this.rootViewProvider.get(), this.handlerProvider.get(), this.applicationProvider.get(), this.appManagerProvider.get());
  }
  
  public static ApproveTopicPresenter_Factory create(Provider<ApproveTopicContract.Model> modelProvider, Provider<ApproveTopicContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new ApproveTopicPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
