/*
 * Produces MaterialDetailPresenter objects from five providers. The constructor and the static
 * create store the providers without resolving them. Each get() takes one value from every
 * provider at that moment and passes them to a new MaterialDetailPresenter in the order model,
 * view, error handler, application and app manager. The factory holds no instance, so repeated
 * get() calls return separate presenters.
 */
package com.dravator.yuncai.mvp.presenter.material;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MaterialDetailPresenter_Factory implements Factory<MaterialDetailPresenter> {
  /**
   * The providers are read only inside get(), so building the factory does not require any
   * dependency to exist yet.
   */
  private final Provider<MaterialDetailContract.Model> modelProvider;

  private final Provider<MaterialDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MaterialDetailPresenter_Factory(
      Provider<MaterialDetailContract.Model> modelProvider,
      Provider<MaterialDetailContract.View> rootViewProvider,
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
  public MaterialDetailPresenter get() {
    // The argument order follows MaterialDetailPresenter's constructor, from the model first to
    // the app manager last.
    return new MaterialDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns a factory holding these five providers
   * unchanged.
   */
  public static MaterialDetailPresenter_Factory create(
      Provider<MaterialDetailContract.Model> modelProvider,
      Provider<MaterialDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new MaterialDetailPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
