/*
 * Dagger Factory for MaterialListPresenter. It holds one Provider for each constructor argument
 * and creates a presenter from them on request. get() reads every provider again on each call, so
 * scoping and reuse are left to the providers and to the component that uses this factory. create
 * is a static shorthand that passes the same five providers to the constructor unchanged.
 */
package com.dravator.yuncai.mvp.presenter.material;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.yuncai.mvp.contract.material.MaterialListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The five provider fields appear in the same order as the presenter constructor's parameters.
 */
public final class MaterialListPresenter_Factory implements Factory<MaterialListPresenter> {
  private final Provider<MaterialListContract.Model> modelProvider;

  private final Provider<MaterialListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MaterialListPresenter_Factory(
      Provider<MaterialListContract.Model> modelProvider,
      Provider<MaterialListContract.View> rootViewProvider,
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
   * Builds a new presenter on every call, taking the current value from each provider in
   * constructor order: model, view, error handler, Application, AppManager.
   */
  @Override
  public MaterialListPresenter get() {
    return new MaterialListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly. No provider is read until get() runs.
   */
  public static MaterialListPresenter_Factory create(
      Provider<MaterialListContract.Model> modelProvider,
      Provider<MaterialListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new MaterialListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
