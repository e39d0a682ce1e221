/*
 * Provides a NewsTemplateListFragment with its NewsTemplateListPresenter, built from AppComponent
 * services and from what NewsTemplateListModule supplies. The builder collects both inputs, and
 * build() checks them and runs the private constructor. Then initialize links the providers
 * bottom-up: AppComponent providers, the concrete model, the module's model and view, the
 * presenter, and finally the fragment's injector.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.NewsTemplateListModule;
import com.dravator.yuncai.di.module.work.NewsTemplateListModule_ProvideNewsTemplateListModelFactory;
import com.dravator.yuncai.di.module.work.NewsTemplateListModule_ProvideNewsTemplateListViewFactory;
import com.dravator.yuncai.mvp.contract.work.NewsTemplateListContract;
import com.dravator.yuncai.mvp.model.data.work.NewsTemplateListModel;
import com.dravator.yuncai.mvp.model.data.work.NewsTemplateListModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.NewsTemplateListPresenter;
import com.dravator.yuncai.mvp.presenter.work.NewsTemplateListPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsTemplateListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsTemplateListFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the NewsTemplateListModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerNewsTemplateListComponent implements NewsTemplateListComponent {
  /**
   * This and the other AppComponent-backed providers are used as they come, without a DoubleCheck
   * wrapper here.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<NewsTemplateListModel> newsTemplateListModelProvider;

  private Provider<NewsTemplateListContract.Model> provideNewsTemplateListModelProvider;

  private Provider<NewsTemplateListContract.View> provideNewsTemplateListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<NewsTemplateListPresenter> newsTemplateListPresenterProvider;

  private MembersInjector<NewsTemplateListFragment> newsTemplateListFragmentMembersInjector;

  private DaggerNewsTemplateListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The wiring order follows the dependencies. A factory given a field before that field is
   * assigned would keep null, because create() takes the provider value at call time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // The model is constructed from the repository manager, Gson and application providers.
    // DoubleCheck defers creation to its first get() and then keeps that instance.
    this.newsTemplateListModelProvider = DoubleCheck.provider(
        NewsTemplateListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideNewsTemplateListModelProvider = DoubleCheck.provider(
        NewsTemplateListModule_ProvideNewsTemplateListModelFactory.create(builder.newsTemplateListModule, newsTemplateListModelProvider));
    // The view comes from the module only and is cached per component like the model.
    this.provideNewsTemplateListViewProvider = DoubleCheck.provider(
        NewsTemplateListModule_ProvideNewsTemplateListViewFactory.create(builder.newsTemplateListModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.newsTemplateListPresenterProvider = DoubleCheck.provider(
        NewsTemplateListPresenter_Factory.create(
            provideNewsTemplateListModelProvider,
            provideNewsTemplateListViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Takes the presenter provider rather than a presenter, so no presenter exists until a
    // fragment is first injected.
    this.newsTemplateListFragmentMembersInjector = NewsTemplateListFragment_MembersInjector.create(newsTemplateListPresenterProvider);
  }

  /**
   * Works only because initialize has already run in the constructor; the members injector pulls
   * the presenter from its cached provider.
   */
  @Override
  public void inject(NewsTemplateListFragment target) {
    newsTemplateListFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private NewsTemplateListModule newsTemplateListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public NewsTemplateListComponent build() {
      // With neither input set, this first check fires, so the message names the module:
      // "com.dravator.yuncai.di.module.work.NewsTemplateListModule must be set".
      if (newsTemplateListModule == null) {
        throw new IllegalStateException(NewsTemplateListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is handed over and initialize reads its two fields right away, so later
      // setter calls on the same builder do not affect this component.
      return new DaggerNewsTemplateListComponent(this);
    }

    public Builder newsTemplateListModule(NewsTemplateListModule newsTemplateListModule) {
      // Null fails now with a NullPointerException rather than later in build().
      this.newsTemplateListModule = Preconditions.checkNotNull(newsTemplateListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
