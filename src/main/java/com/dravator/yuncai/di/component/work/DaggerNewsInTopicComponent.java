/*
 * Supplies a NewsInTopicFragment with its presenter: providers drawn from the AppComponent and
 * from NewsInTopicModule are chained into a NewsInTopicPresenter, and inject() sets it on the
 * fragment. Creation goes from the builder to the private constructor and then to initialize,
 * which links every provider once; after that the component only serves inject calls.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.NewsInTopicModule;
import com.dravator.yuncai.di.module.work.NewsInTopicModule_ProvideNewsInTopicModelFactory;
import com.dravator.yuncai.di.module.work.NewsInTopicModule_ProvideNewsInTopicViewFactory;
import com.dravator.yuncai.mvp.contract.work.NewsInTopicContract;
import com.dravator.yuncai.mvp.model.data.work.NewsInTopicModel;
import com.dravator.yuncai.mvp.model.data.work.NewsInTopicModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.NewsInTopicPresenter;
import com.dravator.yuncai.mvp.presenter.work.NewsInTopicPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsInTopicFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsInTopicFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the NewsInTopicModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerNewsInTopicComponent implements NewsInTopicComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The concrete model, cached. It is passed only to the module's model factory, which yields the
   * contract Model the presenter asks for.
   */
  private Provider<NewsInTopicModel> newsInTopicModelProvider;

  private Provider<NewsInTopicContract.Model> provideNewsInTopicModelProvider;

  private Provider<NewsInTopicContract.View> provideNewsInTopicViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<NewsInTopicPresenter> newsInTopicPresenterProvider;

  private MembersInjector<NewsInTopicFragment> newsInTopicFragmentMembersInjector;

  private DaggerNewsInTopicComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every factory stores the provider values passed at this moment, so the statements must stay in
   * dependency order: the model comes before the module's model provider, and both module
   * providers come before the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.newsInTopicModelProvider = DoubleCheck.provider(
        NewsInTopicModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wrapping in DoubleCheck means the module's provide method runs at most once per component,
    // on the first get().
    this.provideNewsInTopicModelProvider = DoubleCheck.provider(
        NewsInTopicModule_ProvideNewsInTopicModelFactory.create(builder.newsInTopicModule, newsInTopicModelProvider));
    this.provideNewsInTopicViewProvider = DoubleCheck.provider(
        NewsInTopicModule_ProvideNewsInTopicViewFactory.create(builder.newsInTopicModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.newsInTopicPresenterProvider = DoubleCheck.provider(
        NewsInTopicPresenter_Factory.create(
            provideNewsInTopicModelProvider,
            provideNewsInTopicViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector receives the presenter provider, so the presenter, and through it the model and
    // view, are created no earlier than the first inject call.
    this.newsInTopicFragmentMembersInjector = NewsInTopicFragment_MembersInjector.create(newsInTopicPresenterProvider);
  }

  /**
   * Reinjecting the same fragment, or injecting a new one from this component, supplies the same
   * cached presenter.
   */
  @Override
  public void inject(NewsInTopicFragment target) {
    newsInTopicFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Holds the two required inputs until build(). Setters can be chained in any order, and calling
   * one twice keeps the later value.
   */
  public static final class Builder {
    private NewsInTopicModule newsInTopicModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public NewsInTopicComponent build() {
      if (newsInTopicModule == null) {
        throw new IllegalStateException(NewsInTopicModule.class.getCanonicalName() + " must be set");
      }
      // Reached only once the module is known to be set. A missing AppComponent fails with
      // "com.dravator.xinhuasdk.di.component.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsInTopicComponent(this);
    }

    public Builder newsInTopicModule(NewsInTopicModule newsInTopicModule) {
      this.newsInTopicModule = Preconditions.checkNotNull(newsInTopicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is refused immediately with a NullPointerException, so build() can only fail because
      // an input was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
