/*
 * Supplies NewsInTopicModel instances. It stores one provider per constructor argument. On each
 * get it resolves repository manager, Gson and Application in that order to build a new model.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsInTopicModel_Factory implements Factory<NewsInTopicModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NewsInTopicModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No instance is reused between calls; any sharing comes from what the providers return.
   */
  @Override
  public NewsInTopicModel get() {
    return new NewsInTopicModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static wrapper that only calls the constructor with the given providers.
   */
  public static NewsInTopicModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new NewsInTopicModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
