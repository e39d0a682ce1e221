/*
 * Provides ClueImportantFragment with an ImportantPresenter, whose model and view are bound by
 * ImportantModule and whose other inputs come from AppComponent. The Builder insists on both;
 * initialize chains the repository manager, Gson and Application into a cached ImportantModel,
 * wraps it and the view in contract bindings, and combines them with the error handler and app
 * manager into a cached presenter. inject passes that presenter to the fragment through a members
 * injector, so construction happens on the first inject and is then reused.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.ImportantModule;
import com.dravator.yuncai.di.module.work.ImportantModule_ProvideClueImportantModelFactory;
import com.dravator.yuncai.di.module.work.ImportantModule_ProvideClueImportantViewFactory;
import com.dravator.yuncai.mvp.contract.work.ImportantContract;
import com.dravator.yuncai.mvp.model.data.work.ImportantModel;
import com.dravator.yuncai.mvp.model.data.work.ImportantModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.ImportantPresenter;
import com.dravator.yuncai.mvp.presenter.work.ImportantPresenter_Factory;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the ImportantModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerImportantComponent implements ImportantComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The concrete ImportantModel cache; the module's ClueImportant model binding takes its model
   * from here.
   */
  private Provider<ImportantModel> importantModelProvider;

  /**
   * Contract-typed, so ImportantPresenter receives only ImportantContract.Model and View.
   */
  private Provider<ImportantContract.Model> provideClueImportantModelProvider;

  private Provider<ImportantContract.View> provideClueImportantViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ImportantPresenter> importantPresenterProvider;

  /**
   * Reads the presenter from its cached provider each time inject is called.
   */
  private MembersInjector<ClueImportantFragment> clueImportantFragmentMembersInjector;

  private DaggerImportantComponent(Builder builder) {
    // Builds only the provider graph; the first objects are made when inject requests the
    // presenter.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Fields are set in dependency order, because each factory keeps the provider reference it
    // receives; passing one before it is assigned would lock a null into that factory.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // DoubleCheck constructs the model on the first get and returns that same object on every
    // later get for this component.
    this.importantModelProvider = DoubleCheck.provider(
        ImportantModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideClueImportantModelProvider = DoubleCheck.provider(
        ImportantModule_ProvideClueImportantModelFactory.create(builder.importantModule, importantModelProvider));
    // Uses only the module, so the view bound is whatever the supplied ImportantModule provides.
    this.provideClueImportantViewProvider = DoubleCheck.provider(
        ImportantModule_ProvideClueImportantViewFactory.create(builder.importantModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // Arguments go in this order: model, view, error handler, Application, app manager;
    // applicationProvider is shared with the model factory above.
    this.importantPresenterProvider = DoubleCheck.provider(
        ImportantPresenter_Factory.create(
            provideClueImportantModelProvider,
            provideClueImportantViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Holds the cached presenter provider, so every fragment injected by one component shares one
    // presenter.
    this.clueImportantFragmentMembersInjector = ClueImportantFragment_MembersInjector.create(importantPresenterProvider);
  }

  @Override
  public void inject(ClueImportantFragment fragment) {
    // The first call builds the presenter, model and view; later fragments reuse them unless a new
    // component is built.
    clueImportantFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The private constructor leaves builder() as the only entry; setters can be called in any order
   * and replace an earlier value.
   */
  public static final class Builder {
    private ImportantModule importantModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public ImportantComponent build() {
      // The module is checked before the AppComponent, so if both are unset the message names
      // ImportantModule.
      if (importantModule == null) {
        throw new IllegalStateException(ImportantModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // build can be called more than once; each call makes an independent component from the
      // builder's current fields with its own cached objects.
      return new DaggerImportantComponent(this);
    }

    public Builder importantModule(ImportantModule importantModule) {
      // A null argument throws NullPointerException here instead of reaching build.
      this.importantModule = Preconditions.checkNotNull(importantModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
