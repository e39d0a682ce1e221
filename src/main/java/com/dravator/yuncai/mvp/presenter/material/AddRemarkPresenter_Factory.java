package com.dravator.yuncai.mvp.presenter.material;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.work.AddRemarkContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for AddRemarkPresenter. It stores one provider per constructor parameter, in
 * constructor order.
 */
public final class AddRemarkPresenter_Factory implements Factory<AddRemarkPresenter> {
  private final Provider<AddRemarkContract.Model> modelProvider;

  private final Provider<AddRemarkContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public AddRemarkPresenter_Factory(
      Provider<AddRemarkContract.Model> modelProvider,
      Provider<AddRemarkContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Does not cache anything. Each call requests all five dependencies again and creates a new
   * presenter, and reuse within a fragment comes from the component's scope.
   */
  @Override
  public AddRemarkPresenter get() {
    return new AddRemarkPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static form of the constructor with identical parameters.
   */
  public static AddRemarkPresenter_Factory create(
      Provider<AddRemarkContract.Model> modelProvider,
      Provider<AddRemarkContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new AddRemarkPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
