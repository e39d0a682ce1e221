/*
 * Builds the objects behind the news-property screen: AppComponent services and NewsPropertyModule
 * outputs are linked into a NewsPropertyPresenter that inject() hands to a NewsPropertyActivity.
 * The builder must hold both inputs before build(). The constructor then calls initialize once,
 * which wires each provider from the ones assigned before it.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.NewsPropertyModule;
import com.dravator.yuncai.di.module.work.NewsPropertyModule_ProvideNewsPropertyModelFactory;
import com.dravator.yuncai.di.module.work.NewsPropertyModule_ProvideNewsPropertyViewFactory;
import com.dravator.yuncai.mvp.contract.work.NewsPropertyContract;
import com.dravator.yuncai.mvp.model.data.work.NewsPropertyModel;
import com.dravator.yuncai.mvp.model.data.work.NewsPropertyModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.NewsPropertyPresenter;
import com.dravator.yuncai.mvp.presenter.work.NewsPropertyPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.NewsPropertyActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsPropertyActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the NewsPropertyModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerNewsPropertyComponent implements NewsPropertyComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<NewsPropertyModel> newsPropertyModelProvider;

  /**
   * The contract model the presenter depends on, produced through the module's factory from the
   * cached concrete model provider above.
   */
  private Provider<NewsPropertyContract.Model> provideNewsPropertyModelProvider;

  private Provider<NewsPropertyContract.View> provideNewsPropertyViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<NewsPropertyPresenter> newsPropertyPresenterProvider;

  private MembersInjector<NewsPropertyActivity> newsPropertyActivityMembersInjector;

  private DaggerNewsPropertyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Each create() call captures the provider objects as they are
   * at that point, so an assignment moved after its first use would leave a factory holding null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.newsPropertyModelProvider = DoubleCheck.provider(
        NewsPropertyModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module is passed alongside the concrete model provider. With DoubleCheck, the module's
    // provide method runs at most once per component.
    this.provideNewsPropertyModelProvider = DoubleCheck.provider(
        NewsPropertyModule_ProvideNewsPropertyModelFactory.create(builder.newsPropertyModule, newsPropertyModelProvider));
    this.provideNewsPropertyViewProvider = DoubleCheck.provider(
        NewsPropertyModule_ProvideNewsPropertyViewFactory.create(builder.newsPropertyModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter factory receives providers, not values. The model, view and presenter are
    // therefore first created when this provider's get() is first called.
    this.newsPropertyPresenterProvider = DoubleCheck.provider(
        NewsPropertyPresenter_Factory.create(
            provideNewsPropertyModelProvider,
            provideNewsPropertyViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    this.newsPropertyActivityMembersInjector = NewsPropertyActivity_MembersInjector.create(newsPropertyPresenterProvider);
  }

  /**
   * Delegates wholly to the members injector, which sets the activity's injected members from the
   * presenter provider.
   */
  @Override
  public void inject(NewsPropertyActivity target) {
    newsPropertyActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private NewsPropertyModule newsPropertyModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public NewsPropertyComponent build() {
      // Checks run module first, then AppComponent, and only the first missing input is reported.
      // For example, "com.dravator.yuncai.di.module.work.NewsPropertyModule must be set" appears
      // when neither was set.
      if (newsPropertyModule == null) {
        throw new IllegalStateException(NewsPropertyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // A new component each time, so two builds, even from one builder with the same inputs,
      // yield two independent presenters.
      return new DaggerNewsPropertyComponent(this);
    }

    public Builder newsPropertyModule(NewsPropertyModule newsPropertyModule) {
      this.newsPropertyModule = Preconditions.checkNotNull(newsPropertyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null with a NullPointerException at once; calling this again replaces the stored
      // AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
