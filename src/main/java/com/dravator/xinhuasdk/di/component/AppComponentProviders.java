/*
 * Wraps each AppComponent accessor in a Provider. Each get() asks the component again and returns
 * what it holds at that moment; with DaggerAppComponent that is always the same stored instance.
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The providers of the values an {@link AppComponent} exposes, shared by the hand-written page
 * components (Dagger would generate them inside each component).
 */
public final class AppComponentProviders {
  /**
   * Used when an accessor returns null; checkNotNull then throws a NullPointerException with this
   * message at get() time, not when the Provider is created.
   */
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  private AppComponentProviders() {
  }

  public static Provider<IRepositoryManager> repositoryManager(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.repositoryManager(), NON_NULL);
  }

  public static Provider<Gson> gson(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.gson(), NON_NULL);
  }

  public static Provider<Application> application(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.application(), NON_NULL);
  }

  public static Provider<RxErrorHandler> rxErrorHandler(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), NON_NULL);
  }

  public static Provider<AppManager> appManager(AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.appManager(), NON_NULL);
  }
}
