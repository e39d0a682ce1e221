/*
 * Supplies LoginModel objects to the injection graph. The three Provider fields correspond to the
 * model's constructor arguments in the same order. get resolves each provider and constructs a
 * fresh model, and the static create method only wraps the constructor.
 */
package com.dravator.yuncai.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No caching happens here, so two get calls yield two distinct models, each holding whatever the
   * providers return at that moment.
   */
  @Override
  public LoginModel get() {
    return new LoginModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static LoginModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
