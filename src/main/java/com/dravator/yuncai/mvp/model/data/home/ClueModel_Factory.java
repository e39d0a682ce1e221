/*
 * Builds ClueModel instances for Dagger from three providers, one for each constructor argument.
 * The constructor only stores the providers. They are first read in get(), so the repository
 * manager, Gson and Application are resolved only when a model is requested.
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClueModel_Factory implements Factory<ClueModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ClueModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ClueModel get() {
    // This factory caches nothing: every call asks each provider again and returns a new
    // ClueModel. Whether the arguments are shared between models depends on what the providers
    // return.
    return new ClueModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor.
   */
  public static ClueModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ClueModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
