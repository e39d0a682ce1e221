/*
 * Builds ApproveNewsModel instances for dependency injection. It holds one provider per
 * constructor argument. On each get it asks every provider for a value and passes the three into
 * the constructor in repository manager, Gson, Application order.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApproveNewsModel_Factory implements Factory<ApproveNewsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public ApproveNewsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Creates a new model on every call; whether the arguments are shared objects depends on what
   * the providers return.
   */
  @Override
  public ApproveNewsModel get() {
    return new ApproveNewsModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ApproveNewsModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ApproveNewsModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
