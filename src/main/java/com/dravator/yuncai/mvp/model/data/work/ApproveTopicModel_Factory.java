/*
 * Creates ApproveTopicModel objects. Three providers are kept as fields, and each get call
 * resolves them in constructor order (repository manager, Gson, Application) to build a fresh
 * model.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApproveTopicModel_Factory implements Factory<ApproveTopicModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ApproveTopicModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call returns a new instance; nothing is cached between calls.
   */
  @Override
  public ApproveTopicModel get() {
    return new ApproveTopicModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor. It performs no null checks, so a null
   * provider surfaces later as a NullPointerException inside get.
   */
  public static ApproveTopicModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ApproveTopicModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
