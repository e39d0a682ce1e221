/*
 * Supplies TaskCreateModel objects. A repository-manager provider, a Gson provider and an
 * Application provider are held in final fields. The get method pulls one value from each and
 * constructs a new model. Nothing is reused between calls. The static create method only wraps the
 * constructor with the same three providers.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCreateModel_Factory implements Factory<TaskCreateModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public TaskCreateModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TaskCreateModel get() {
    // A new TaskCreateModel is returned on every call, so two calls give two distinct models.
    return new TaskCreateModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static TaskCreateModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new TaskCreateModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
