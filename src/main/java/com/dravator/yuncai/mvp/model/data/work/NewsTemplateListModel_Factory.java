/*
 * Creates NewsTemplateListModel instances for injection. The three providers are kept as final
 * fields. Each get resolves them and passes repository manager, Gson and Application to the
 * model's constructor in that order.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsTemplateListModel_Factory implements Factory<NewsTemplateListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers as given without resolving them.
   */
  public NewsTemplateListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a fresh model per call; a null provider causes a NullPointerException here.
   */
  @Override
  public NewsTemplateListModel get() {
    return new NewsTemplateListModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point that just delegates to the constructor.
   */
  public static NewsTemplateListModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new NewsTemplateListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
