/*
 * Builds ImportantModel instances. The three providers are held as final fields, and get resolves
 * each one and passes the values to the model constructor as repository manager, Gson and
 * Application.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportantModel_Factory implements Factory<ImportantModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ImportantModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a fresh model per call; the order of provider calls matches the constructor's
   * parameter order.
   */
  @Override
  public ImportantModel get() {
    return new ImportantModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut around the constructor, with no extra work.
   */
  public static ImportantModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ImportantModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
