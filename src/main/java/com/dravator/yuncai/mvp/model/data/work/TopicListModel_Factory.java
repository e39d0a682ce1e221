/*
 * Supplies TopicListModel objects to Dagger by keeping one provider for each constructor argument
 * and resolving them lazily. Calling create or the constructor only stores the providers, and no
 * dependency is requested until get() runs.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicListModel_Factory implements Factory<TopicListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public TopicListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TopicListModel get() {
    // Each call makes a new TopicListModel, reading the providers in the order the model's
    // constructor expects its arguments.
    return new TopicListModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static TopicListModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new TopicListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
