/*
 * Builds FeedBackModel instances for the Dagger graph. It keeps one Provider for each constructor
 * argument. On each get call it asks every provider for a value and passes the three values to a
 * new model. create is a static shorthand for the constructor.
 */
package com.dravator.yuncai.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackModel_Factory implements Factory<FeedBackModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedBackModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call makes a new model. Whether the repository manager, Gson and Application are shared
   * across models depends only on the providers passed in.
   */
  @Override
  public FeedBackModel get() {
    return new FeedBackModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static FeedBackModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new FeedBackModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
