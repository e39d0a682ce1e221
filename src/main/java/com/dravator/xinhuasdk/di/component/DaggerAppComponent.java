/*
 * Implements AppComponent by creating all five values once from an AppModule in the constructor
 * and returning the stored instances from its accessors, so each value is a single instance per
 * component. Build it with builder().appModule(module).build().
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.dravator.xinhuasdk.di.module.AppModule;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Written by hand in the shape Dagger generates (no annotation processor runs): every binding of
 * {@link AppModule} is a singleton, created once when the component is built.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Application application;
  private final Gson gson;
  private final RxErrorHandler rxErrorHandler;
  private final AppManager appManager;
  private final IRepositoryManager repositoryManager;

  /**
   * Order matters: application and gson are created first because rxErrorHandler, appManager and
   * repositoryManager are made from them. Creating appManager here registers its lifecycle
   * callbacks as soon as the component is built.
   */
  private DaggerAppComponent(Builder builder) {
    this.application = builder.appModule.provideApplication();
    this.gson = builder.appModule.provideGson();
    this.rxErrorHandler = builder.appModule.provideRxErrorHandler(application);
    this.appManager = builder.appModule.provideAppManager(application);
    this.repositoryManager = builder.appModule.provideRepositoryManager(gson);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    return application;
  }

  @Override
  public IRepositoryManager repositoryManager() {
    return repositoryManager;
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return rxErrorHandler;
  }

  @Override
  public AppManager appManager() {
    return appManager;
  }

  @Override
  public Gson gson() {
    return gson;
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      if (appModule == null) {
        // Names the missing module here; without this check the constructor would fail on
        // builder.appModule with a NullPointerException.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected at once with a NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
