/*
 * Wires the apply-topic screen: a Builder collects an AppComponent and an ApplyTopicModule, and
 * initialize turns them into a chain of providers that ends in a members injector for
 * ApplyTopicActivity. App-wide objects (repository manager, Gson, Application, error handler, app
 * manager) are read from the AppComponent, while the model and view bindings come from the module.
 * No model or presenter is created until inject pulls the chain for the first time. Callers must
 * go builder(), set both inputs, build(), then inject.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.ApplyTopicModule;
import com.dravator.yuncai.di.module.work.ApplyTopicModule_ProvideTopicListModelFactory;
import com.dravator.yuncai.di.module.work.ApplyTopicModule_ProvideTopicListViewFactory;
import com.dravator.yuncai.mvp.contract.work.ApplyTopicContract;
import com.dravator.yuncai.mvp.model.data.work.ApplyTopicModel;
import com.dravator.yuncai.mvp.model.data.work.ApplyTopicModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.ApplyTopicPresenter;
import com.dravator.yuncai.mvp.presenter.work.ApplyTopicPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.ApplyTopicActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ApplyTopicActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the ApplyTopicModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerApplyTopicComponent implements ApplyTopicComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Caches the concrete ApplyTopicModel; the contract-typed model binding wraps this provider
   * rather than building its own model.
   */
  private Provider<ApplyTopicModel> applyTopicModelProvider;

  /**
   * Typed as contract interfaces, so the presenter sees only ApplyTopicContract.Model and View,
   * not the concrete classes behind them.
   */
  private Provider<ApplyTopicContract.Model> provideTopicListModelProvider;

  private Provider<ApplyTopicContract.View> provideTopicListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ApplyTopicPresenter> applyTopicPresenterProvider;

  /**
   * Holds the presenter provider; each injectMembers call reads the presenter from it.
   */
  private MembersInjector<ApplyTopicActivity> applyTopicActivityMembersInjector;

  private DaggerApplyTopicComponent(Builder builder) {
    // Providers are only wired here; no model, view or presenter exists until some provider's get
    // is called.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each provider is assigned before it is passed to a later factory, because a factory keeps
    // the reference it receives; passing a field that is still null would wire in a null provider.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // DoubleCheck makes the first get build the model, and every later get on this component
    // returns that same instance.
    this.applyTopicModelProvider = DoubleCheck.provider(
        ApplyTopicModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideTopicListModelProvider = DoubleCheck.provider(
        ApplyTopicModule_ProvideTopicListModelFactory.create(builder.applyTopicModule, applyTopicModelProvider));
    // The view takes only the module, so which view is bound depends on the ApplyTopicModule
    // instance given to the builder.
    this.provideTopicListViewProvider = DoubleCheck.provider(
        ApplyTopicModule_ProvideTopicListViewFactory.create(builder.applyTopicModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter takes its inputs in this order: model, view, error handler, Application, app
    // manager; applicationProvider is also passed to the model factory above.
    this.applyTopicPresenterProvider = DoubleCheck.provider(
        ApplyTopicPresenter_Factory.create(
            provideTopicListModelProvider,
            provideTopicListViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector gets the cached presenter provider, so injecting one activity first builds the
    // presenter, and through it the model and view.
    this.applyTopicActivityMembersInjector = ApplyTopicActivity_MembersInjector.create(applyTopicPresenterProvider);
  }

  @Override
  public void inject(ApplyTopicActivity target) {
    applyTopicActivityMembersInjector.injectMembers(target);
  }

  /**
   * The private constructor means a Builder comes only from builder(); the setters may be called
   * in either order, and a second call replaces the earlier value.
   */
  public static final class Builder {
    private ApplyTopicModule applyTopicModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public ApplyTopicComponent build() {
      // The module is checked first, so when neither input was set the message names
      // ApplyTopicModule.
      if (applyTopicModule == null) {
        throw new IllegalStateException(ApplyTopicModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // build may be called again; each call makes a new component from the builder's current
      // fields, with its own cached model and presenter.
      return new DaggerApplyTopicComponent(this);
    }

    public Builder applyTopicModule(ApplyTopicModule applyTopicModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails here rather than
      // in build.
      this.applyTopicModule = Preconditions.checkNotNull(applyTopicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
