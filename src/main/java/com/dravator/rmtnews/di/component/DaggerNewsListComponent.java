/*
 * Builds the graph that gives RNewsListFragment its NewsListPresenter. The builder holds a module
 * and the AppComponent, build() throws if either is missing, and the constructor chains providers
 * from the app values into model, view and presenter. inject() hands the fragment to a members
 * injector holding the cached presenter provider, so every fragment injected by one component
 * shares one presenter.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.RNewsListFragment;
import com.dravator.rmtnews.RNewsListFragment_MembersInjector;
import com.dravator.rmtnews.contract.NewsListContract;
import com.dravator.rmtnews.di.module.NewsListModule;
import com.dravator.rmtnews.di.module.NewsListModule_ProvideNewsListModelFactory;
import com.dravator.rmtnews.di.module.NewsListModule_ProvideNewsListViewFactory;
import com.dravator.rmtnews.model.data.NewsListModel;
import com.dravator.rmtnews.model.data.NewsListModel_Factory;
import com.dravator.rmtnews.presenter.NewsListPresenter;
import com.dravator.rmtnews.presenter.NewsListPresenter_Factory;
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
 * Hand-written in the shape Dagger 2.16 generates for NewsListComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerNewsListComponent implements NewsListComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Concrete model from the repository manager, Gson and Application; cached so the module gets
   * one instance.
   */
  private Provider<NewsListModel> newsListModelProvider;

  /**
   * The module turns the cached model into the contract type, and that result is cached as well.
   */
  private Provider<NewsListContract.Model> provideNewsListModelProvider;

  /**
   * Made from the module alone and cached, so the same view is returned on every get().
   */
  private Provider<NewsListContract.View> provideNewsListViewProvider;

  /**
   * Built on the first get() from model, view, error handler, Application and AppManager, then
   * reused.
   */
  private Provider<NewsListPresenter> newsListPresenterProvider;

  private MembersInjector<RNewsListFragment> rNewsListFragmentMembersInjector;

  private DaggerNewsListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Set before the factories below because they take these providers; an unassigned field reads
    // as null, so reordering would pass null into them.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.newsListModelProvider =
        DoubleCheck.provider(
            NewsListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideNewsListModelProvider =
        DoubleCheck.provider(
            NewsListModule_ProvideNewsListModelFactory.create(builder.newsListModule, newsListModelProvider));
    this.provideNewsListViewProvider =
        DoubleCheck.provider(NewsListModule_ProvideNewsListViewFactory.create(builder.newsListModule));
    this.newsListPresenterProvider =
        DoubleCheck.provider(
            NewsListPresenter_Factory.create(
                provideNewsListModelProvider,
                provideNewsListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    // Holds the cached presenter provider, so two RNewsListFragment instances injected by one
    // component receive the same presenter.
    this.rNewsListFragmentMembersInjector = RNewsListFragment_MembersInjector.create(newsListPresenterProvider);
  }

  @Override
  public void inject(RNewsListFragment fragment) {
    // The only constructor runs initialize(), so this injector is already set.
    rNewsListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Read only during build(); each build() yields a separate component with its own presenter.
   */
  public static final class Builder {
    private NewsListModule newsListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public NewsListComponent build() {
      // The module is checked before the AppComponent, so a builder missing both reports the
      // module.
      if (newsListModule == null) {
        throw new IllegalStateException(NewsListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsListComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null right away; calling again replaces the
     * module.
     */
    public Builder newsListModule(NewsListModule newsListModule) {
      this.newsListModule = Preconditions.checkNotNull(newsListModule);
      return this;
    }

    /**
     * Null fails the same way; the last AppComponent given is the one read.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
