/*
 * Lets Dagger build VideoCallPresenter from five Providers captured at construction, one per
 * constructor parameter. create is the static form of the same construction.
 */
package com.dravator.yuncai.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.user.VideoCallContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VideoCallPresenter_Factory implements Factory<VideoCallPresenter> {
  private final Provider<VideoCallContract.Model> modelProvider;
  private final Provider<VideoCallContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public VideoCallPresenter_Factory(
      Provider<VideoCallContract.Model> modelProvider,
      Provider<VideoCallContract.View> rootViewProvider,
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
  public VideoCallPresenter get() {
    // Nothing is cached: each get call queries every provider again and returns a new presenter.
    // The values are passed in the constructor's order of model, view, error handler, application
    // and app manager.
    return new VideoCallPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * The providers are forwarded positionally, so their order has to match the constructor.
   */
  public static VideoCallPresenter_Factory create(
      Provider<VideoCallContract.Model> modelProvider,
      Provider<VideoCallContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new VideoCallPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
