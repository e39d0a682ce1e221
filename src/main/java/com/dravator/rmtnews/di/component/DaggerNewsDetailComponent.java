/*
 * Builds the graph that supplies NewsDetailActivity and NewsDetailFragment with a
 * NewsDetailPresenter. The builder gathers a module and the AppComponent, build() checks both, and
 * the constructor links providers from the app values through model and view to a cached
 * presenter. Both inject() overloads use members injectors holding that one presenter provider, so
 * an activity and a fragment injected by the same component get the same presenter.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.activity.NewsDetailActivity;
import com.dravator.rmtnews.activity.NewsDetailActivity_MembersInjector;
import com.dravator.rmtnews.contract.NewsDetailContract;
import com.dravator.rmtnews.di.module.NewsDetailModule;
import com.dravator.rmtnews.di.module.NewsDetailModule_ProvideNewsDetailModelFactory;
import com.dravator.rmtnews.di.module.NewsDetailModule_ProvideNewsDetailViewFactory;
import com.dravator.rmtnews.fragment.NewsDetailFragment;
import com.dravator.rmtnews.fragment.NewsDetailFragment_MembersInjector;
import com.dravator.rmtnews.model.data.NewsDetailModel;
import com.dravator.rmtnews.model.data.NewsDetailModel_Factory;
import com.dravator.rmtnews.presenter.NewsDetailPresenter;
import com.dravator.rmtnews.presenter.NewsDetailPresenter_Factory;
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
 * Hand-written in the shape Dagger 2.16 generates for NewsDetailComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerNewsDetailComponent implements NewsDetailComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Concrete model, made from the repository manager, Gson and Application and cached, so the
   * module always receives one instance.
   */
  private Provider<NewsDetailModel> newsDetailModelProvider;

  /**
   * The module exposes the cached concrete model as the contract type, and that result is cached
   * too.
   */
  private Provider<NewsDetailContract.Model> provideNewsDetailModelProvider;

  /**
   * The view factory depends only on the module; after the first get(), the cached view is
   * returned unchanged.
   */
  private Provider<NewsDetailContract.View> provideNewsDetailViewProvider;

  /**
   * Single presenter shared by both injectors, built on the first get() from model, view, error
   * handler, Application and AppManager.
   */
  private Provider<NewsDetailPresenter> newsDetailPresenterProvider;

  private MembersInjector<NewsDetailActivity> newsDetailActivityMembersInjector;

  private MembersInjector<NewsDetailFragment> newsDetailFragmentMembersInjector;

  private DaggerNewsDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These assignments come first because later factories take them as arguments; a field not yet
    // assigned is null, so reordering would feed null providers downstream.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // DoubleCheck.provider only wraps; the model is created the first time a get() reaches it,
    // here through the presenter during inject().
    this.newsDetailModelProvider =
        DoubleCheck.provider(
            NewsDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideNewsDetailModelProvider =
        DoubleCheck.provider(
            NewsDetailModule_ProvideNewsDetailModelFactory.create(builder.newsDetailModule, newsDetailModelProvider));
    this.provideNewsDetailViewProvider =
        DoubleCheck.provider(NewsDetailModule_ProvideNewsDetailViewFactory.create(builder.newsDetailModule));
    this.newsDetailPresenterProvider =
        DoubleCheck.provider(
            NewsDetailPresenter_Factory.create(
                provideNewsDetailModelProvider,
                provideNewsDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    // Both injectors share the cached presenter provider; for example, injecting the activity and
    // then a NewsDetailFragment from one component hands both the identical presenter object.
    this.newsDetailActivityMembersInjector = NewsDetailActivity_MembersInjector.create(newsDetailPresenterProvider);
    this.newsDetailFragmentMembersInjector = NewsDetailFragment_MembersInjector.create(newsDetailPresenterProvider);
  }

  @Override
  public void inject(NewsDetailActivity activity) {
    // initialize() runs in the only constructor, so both injectors are set before any inject()
    // call.
    newsDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewsDetailFragment fragment) {
    newsDetailFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The builder is read only during build(); each build() call produces a new component with its
   * own model, view and presenter.
   */
  public static final class Builder {
    private NewsDetailModule newsDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public NewsDetailComponent build() {
      // The module is checked first, so with both values missing the exception names the module.
      if (newsDetailModule == null) {
        throw new IllegalStateException(NewsDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsDetailComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null here instead of deferring the failure to
     * build(); a repeated call replaces the module.
     */
    public Builder newsDetailModule(NewsDetailModule newsDetailModule) {
      this.newsDetailModule = Preconditions.checkNotNull(newsDetailModule);
      return this;
    }

    /**
     * The same null check applies; the AppComponent set last is the one used.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
