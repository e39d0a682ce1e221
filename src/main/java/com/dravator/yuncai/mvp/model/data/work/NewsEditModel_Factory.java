/*
 * Creates NewsEditModel objects for injection. On every get call it asks each of its three
 * providers for a value and passes them to the constructor in repository manager, Gson,
 * Application order.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsEditModel_Factory implements Factory<NewsEditModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Keeps the providers unresolved until get is called.
   */
  public NewsEditModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a new instance each time; if a provider is null, this throws a NullPointerException.
   */
  @Override
  public NewsEditModel get() {
    return new NewsEditModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static NewsEditModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new NewsEditModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
