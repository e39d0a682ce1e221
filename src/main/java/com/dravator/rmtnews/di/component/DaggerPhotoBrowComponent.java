/*
 * Wires the graph that gives PhotoBrowActivity its PhotoBrowPresenter. The builder collects a
 * module and the AppComponent, build() throws unless both are set, and the constructor links
 * providers from the app values through model and view to a cached presenter. inject() passes the
 * activity to a members injector holding that presenter provider, so activities injected by one
 * component share one presenter.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.activity.PhotoBrowActivity;
import com.dravator.rmtnews.activity.PhotoBrowActivity_MembersInjector;
import com.dravator.rmtnews.contract.PhotoBrowContract;
import com.dravator.rmtnews.di.module.PhotoBrowModule;
import com.dravator.rmtnews.di.module.PhotoBrowModule_ProvidePhotoBrowModelFactory;
import com.dravator.rmtnews.di.module.PhotoBrowModule_ProvidePhotoBrowViewFactory;
import com.dravator.rmtnews.model.data.PhotoBrowModel;
import com.dravator.rmtnews.model.data.PhotoBrowModel_Factory;
import com.dravator.rmtnews.presenter.PhotoBrowPresenter;
import com.dravator.rmtnews.presenter.PhotoBrowPresenter_Factory;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Hand-written in the shape Dagger 2.16 generates for PhotoBrowComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerPhotoBrowComponent implements PhotoBrowComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Concrete model from repository manager, Gson and Application, cached so the module always
   * wraps one instance.
   */
  private Provider<PhotoBrowModel> photoBrowModelProvider;

  /**
   * The module provides the contract type from the cached concrete model, and caches the result
   * again.
   */
  private Provider<PhotoBrowContract.Model> providePhotoBrowModelProvider;

  /**
   * Depends on the module only; once cached, every get() returns the first view.
   */
  private Provider<PhotoBrowContract.View> providePhotoBrowViewProvider;

  /**
   * Created on the first get() from model, view, error handler, Application and AppManager, then
   * reused.
   */
  private Provider<PhotoBrowPresenter> photoBrowPresenterProvider;

  private MembersInjector<PhotoBrowActivity> photoBrowActivityMembersInjector;

  private DaggerPhotoBrowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the model and presenter factories take these as arguments; fields
    // still unassigned are null, so reordering would hand them null.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // DoubleCheck.provider only wraps the factory; the model is built when the presenter's first
    // get() reaches it during inject().
    this.photoBrowModelProvider =
        DoubleCheck.provider(
            PhotoBrowModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.providePhotoBrowModelProvider =
        DoubleCheck.provider(
            PhotoBrowModule_ProvidePhotoBrowModelFactory.create(builder.photoBrowModule, photoBrowModelProvider));
    this.providePhotoBrowViewProvider =
        DoubleCheck.provider(PhotoBrowModule_ProvidePhotoBrowViewFactory.create(builder.photoBrowModule));
    this.photoBrowPresenterProvider =
        DoubleCheck.provider(
            PhotoBrowPresenter_Factory.create(
                providePhotoBrowModelProvider,
                providePhotoBrowViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    // The injector holds the cached presenter provider, so every activity injected by this
    // component gets the same presenter.
    this.photoBrowActivityMembersInjector = PhotoBrowActivity_MembersInjector.create(photoBrowPresenterProvider);
  }

  @Override
  public void inject(PhotoBrowActivity activity) {
    // initialize() ran in the constructor, so the injector is set before any call gets here.
    photoBrowActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The builder is read only during build(); a second build() gives a separate component with a
   * different presenter.
   */
  public static final class Builder {
    private PhotoBrowModule photoBrowModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public PhotoBrowComponent build() {
      // The module is tested first, so the exception names it when both values are missing.
      if (photoBrowModule == null) {
        throw new IllegalStateException(PhotoBrowModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoBrowComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null at once; a repeated call replaces the
     * module.
     */
    public Builder photoBrowModule(PhotoBrowModule photoBrowModule) {
      this.photoBrowModule = Preconditions.checkNotNull(photoBrowModule);
      return this;
    }

    /**
     * Same null rule; the last AppComponent set is the one used.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
