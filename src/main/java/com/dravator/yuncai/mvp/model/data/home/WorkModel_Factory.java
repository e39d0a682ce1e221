/*
 * Creates WorkModel instances for Dagger from providers of its three constructor arguments. The
 * providers are stored untouched and consulted only in get().
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkModel_Factory implements Factory<WorkModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WorkModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkModel get() {
    // A new WorkModel is built on every call from the providers' current values. Nothing is cached
    // in the factory.
    return new WorkModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point that does exactly what the constructor does.
   */
  public static WorkModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WorkModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
