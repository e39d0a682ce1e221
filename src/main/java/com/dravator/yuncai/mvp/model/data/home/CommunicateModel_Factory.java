/*
 * Dagger factory for CommunicateModel that holds three providers matching the model's constructor:
 * repository manager, Gson and Application. Nothing is resolved when the factory is built. Values
 * are taken only inside get().
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunicateModel_Factory implements Factory<CommunicateModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CommunicateModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommunicateModel get() {
    // Each call makes a new CommunicateModel, reading the three providers in constructor-argument
    // order at that moment. The factory keeps no reference to the models it returns.
    return new CommunicateModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Equivalent to the public constructor. It gives callers a static entry point.
   */
  public static CommunicateModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CommunicateModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
