/*
 * Assembles the news-edit screen's objects: values pulled from the AppComponent and from
 * NewsEditModule are linked into a NewsEditPresenter, which inject() hands to a NewsEditActivity.
 * The builder stores both inputs, the private constructor runs initialize once, and initialize
 * wires the providers in dependency order so each factory captures providers that are already set.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.NewsEditModule;
import com.dravator.yuncai.di.module.work.NewsEditModule_ProvideNewsEditModelFactory;
import com.dravator.yuncai.di.module.work.NewsEditModule_ProvideNewsEditViewFactory;
import com.dravator.yuncai.mvp.contract.work.NewsEditContract;
import com.dravator.yuncai.mvp.model.data.work.NewsEditModel;
import com.dravator.yuncai.mvp.model.data.work.NewsEditModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.NewsEditPresenter;
import com.dravator.yuncai.mvp.presenter.work.NewsEditPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.NewsEditActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsEditActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the NewsEditModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerNewsEditComponent implements NewsEditComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<NewsEditModel> newsEditModelProvider;

  private Provider<NewsEditContract.Model> provideNewsEditModelProvider;

  private Provider<NewsEditContract.View> provideNewsEditViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<NewsEditPresenter> newsEditPresenterProvider;

  private MembersInjector<NewsEditActivity> newsEditActivityMembersInjector;

  private DaggerNewsEditComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each factory's create() receives a field's current value, so moving
   * an assignment below the line that uses it would pass null in. DoubleCheck defers every wrapped
   * value to its first get(), so nothing is built yet.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.newsEditModelProvider = DoubleCheck.provider(
        NewsEditModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideNewsEditModelProvider = DoubleCheck.provider(
        NewsEditModule_ProvideNewsEditModelFactory.create(builder.newsEditModule, newsEditModelProvider));
    // The view depends only on the module, and DoubleCheck keeps the first one returned for the
    // whole life of this component.
    this.provideNewsEditViewProvider = DoubleCheck.provider(
        NewsEditModule_ProvideNewsEditViewFactory.create(builder.newsEditModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // Of its five inputs, the contract model and view come through the cached module providers.
    // The error handler, application and app manager come straight from the AppComponent.
    this.newsEditPresenterProvider = DoubleCheck.provider(
        NewsEditPresenter_Factory.create(
            provideNewsEditModelProvider,
            provideNewsEditViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    this.newsEditActivityMembersInjector = NewsEditActivity_MembersInjector.create(newsEditPresenterProvider);
  }

  /**
   * Calls with different activity instances all get the one presenter cached here, so a fresh
   * presenter needs a freshly built component.
   */
  @Override
  public void inject(NewsEditActivity target) {
    newsEditActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private NewsEditModule newsEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public NewsEditComponent build() {
      // The module is checked first, so with both inputs missing the message reads
      // "com.dravator.yuncai.di.module.work.NewsEditModule must be set".
      if (newsEditModule == null) {
        throw new IllegalStateException(NewsEditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call builds a separate component with its own cached model, view and presenter, even
      // from a reused builder.
      return new DaggerNewsEditComponent(this);
    }

    public Builder newsEditModule(NewsEditModule newsEditModule) {
      // A null argument fails right here with a NullPointerException instead of surfacing later in
      // build().
      this.newsEditModule = Preconditions.checkNotNull(newsEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
