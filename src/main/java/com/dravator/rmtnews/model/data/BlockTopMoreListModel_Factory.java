/*
 * Dagger factory that builds a BlockTopMoreListModel from three providers, one for each
 * constructor argument. The static create method and the public constructor give the same factory,
 * and get does the building.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockTopMoreListModel_Factory implements Factory<BlockTopMoreListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BlockTopMoreListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BlockTopMoreListModel get() {
    // Each call builds a new model and asks every provider for a value again; nothing is cached
    // here, so any reuse of one instance has to come from whatever wraps this factory.
    return new BlockTopMoreListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static BlockTopMoreListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BlockTopMoreListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
