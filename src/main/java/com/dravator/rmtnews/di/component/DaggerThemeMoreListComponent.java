/*
 * Builds the object graph for the theme more-list activity. Builder takes a ThemeMoreListModule
 * and an AppComponent, build() rejects a missing one, and the private constructor wires all
 * providers in initialize(). App-level providers feed the ThemeMoreListModel factory. The module
 * turns that cached model into the contract Model and also supplies the View. Both, with three
 * app-level values, feed one cached ThemeMoreListPresenter, which the activity's members injector
 * uses.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.activity.ThemeMoreListActivity;
import com.dravator.rmtnews.activity.ThemeMoreListActivity_MembersInjector;
import com.dravator.rmtnews.contract.ThemeMoreListContract;
import com.dravator.rmtnews.di.module.ThemeMoreListModule;
import com.dravator.rmtnews.di.module.ThemeMoreListModule_ProvideThemeMoreListModelFactory;
import com.dravator.rmtnews.di.module.ThemeMoreListModule_ProvideThemeMoreListViewFactory;
import com.dravator.rmtnews.model.data.ThemeMoreListModel;
import com.dravator.rmtnews.model.data.ThemeMoreListModel_Factory;
import com.dravator.rmtnews.presenter.ThemeMoreListPresenter;
import com.dravator.rmtnews.presenter.ThemeMoreListPresenter_Factory;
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
 * Hand-written in the shape Dagger 2.16 generates for ThemeMoreListComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerThemeMoreListComponent implements ThemeMoreListComponent {
  /**
   * Five AppComponent providers, kept unwrapped. The repository manager and Gson reach only the
   * model factory, while the application reaches both the model and the presenter.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Wrapped in DoubleCheck, so however often the module's model method asks, one
   * ThemeMoreListModel is built per component.
   */
  private Provider<ThemeMoreListModel> themeMoreListModelProvider;

  private Provider<ThemeMoreListContract.Model> provideThemeMoreListModelProvider;

  private Provider<ThemeMoreListContract.View> provideThemeMoreListViewProvider;

  /**
   * Cached presenter: injecting the activity twice through one component gives it the same
   * presenter both times.
   */
  private Provider<ThemeMoreListPresenter> themeMoreListPresenterProvider;

  private MembersInjector<ThemeMoreListActivity> themeMoreListActivityMembersInjector;

  /**
   * Only build() calls this, so initialize() always sees a builder whose module and AppComponent
   * are non-null.
   */
  private DaggerThemeMoreListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These assignments must come before the factory calls, which read the provider fields at that
    // moment and keep what they got.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.themeMoreListModelProvider =
        DoubleCheck.provider(
            ThemeMoreListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideThemeMoreListModelProvider =
        DoubleCheck.provider(
            ThemeMoreListModule_ProvideThemeMoreListModelFactory.create(builder.themeMoreListModule, themeMoreListModelProvider));
    this.provideThemeMoreListViewProvider =
        DoubleCheck.provider(ThemeMoreListModule_ProvideThemeMoreListViewFactory.create(builder.themeMoreListModule));
    // The first get() on this provider pulls the model and view providers in turn, so the whole
    // chain is created lazily on the first injection.
    this.themeMoreListPresenterProvider =
        DoubleCheck.provider(
            ThemeMoreListPresenter_Factory.create(
                provideThemeMoreListModelProvider,
                provideThemeMoreListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    this.themeMoreListActivityMembersInjector = ThemeMoreListActivity_MembersInjector.create(themeMoreListPresenterProvider);
  }

  @Override
  public void inject(ThemeMoreListActivity activity) {
    themeMoreListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ThemeMoreListModule themeMoreListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public ThemeMoreListComponent build() {
      // Both checks run on every build(). The builder can be reused, and each build() makes a new
      // component with its own cached instances.
      if (themeMoreListModule == null) {
        throw new IllegalStateException(ThemeMoreListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerThemeMoreListComponent(this);
    }

    public Builder themeMoreListModule(ThemeMoreListModule themeMoreListModule) {
      // A null argument throws NullPointerException here; a second call replaces the earlier
      // module.
      this.themeMoreListModule = Preconditions.checkNotNull(themeMoreListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
