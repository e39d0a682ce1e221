/*
 * Builds TaskCloseModel instances from three providers. Each get call asks every provider for a
 * value, in the order repository manager, Gson, Application, and passes the values to the
 * injecting constructor. No instance is cached here, so each get returns a new model. The static
 * create method is a shorthand for the constructor.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCloseModel_Factory implements Factory<TaskCloseModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public TaskCloseModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TaskCloseModel get() {
    // Java evaluates the arguments left to right, so the providers are called in the order their
    // parameters appear.
    return new TaskCloseModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static TaskCloseModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new TaskCloseModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
