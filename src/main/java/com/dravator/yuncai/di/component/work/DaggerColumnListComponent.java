/*
 * Gives ColumnListActivity its presenter by chaining providers: AppComponent supplies the
 * repository manager, Gson, Application, error handler and app manager, and ColumnListModule
 * supplies the contract-typed model and view. The Builder needs both inputs; initialize links them
 * into cached model and presenter providers, and a members injector passes the presenter to the
 * activity. Construction is deferred to the first inject and then reused for the life of this
 * component. A change to any create call's arguments must keep the order the matching factory
 * expects.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.ColumnListModule;
import com.dravator.yuncai.di.module.work.ColumnListModule_ProvideColumnListModelFactory;
import com.dravator.yuncai.di.module.work.ColumnListModule_ProvideColumnListViewFactory;
import com.dravator.yuncai.mvp.contract.work.ColumnListContract;
import com.dravator.yuncai.mvp.model.data.work.ColumnListModel;
import com.dravator.yuncai.mvp.model.data.work.ColumnListModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.ColumnListPresenter;
import com.dravator.yuncai.mvp.presenter.work.ColumnListPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.ColumnListActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ColumnListActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the ColumnListModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerColumnListComponent implements ColumnListComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Caches the concrete ColumnListModel that the module's model binding is built from.
   */
  private Provider<ColumnListModel> columnListModelProvider;

  private Provider<ColumnListContract.Model> provideColumnListModelProvider;

  private Provider<ColumnListContract.View> provideColumnListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The end of the chain, built from both contract bindings and three AppComponent providers, and
   * read by the activity injector.
   */
  private Provider<ColumnListPresenter> columnListPresenterProvider;

  private MembersInjector<ColumnListActivity> columnListActivityMembersInjector;

  private DaggerColumnListComponent(Builder builder) {
    // Links providers without constructing anything; objects appear on the first get triggered by
    // inject.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assignment order is required: factories below keep the provider references they are given,
    // so each field must be set before it is passed on, or the factory would hold null.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // DoubleCheck means the model is constructed on the first get and that instance is returned
    // from then on.
    this.columnListModelProvider = DoubleCheck.provider(
        ColumnListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideColumnListModelProvider = DoubleCheck.provider(
        ColumnListModule_ProvideColumnListModelFactory.create(builder.columnListModule, columnListModelProvider));
    // Depends on the module only, so the view comes from the ColumnListModule handed to the
    // builder.
    this.provideColumnListViewProvider = DoubleCheck.provider(
        ColumnListModule_ProvideColumnListViewFactory.create(builder.columnListModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // Passed in this order: model, view, error handler, Application, app manager; the Application
    // provider is the same one the model factory uses.
    this.columnListPresenterProvider = DoubleCheck.provider(
        ColumnListPresenter_Factory.create(
            provideColumnListModelProvider,
            provideColumnListViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Wraps the cached presenter provider, so one component hands the same presenter to every
    // activity it injects.
    this.columnListActivityMembersInjector = ColumnListActivity_MembersInjector.create(columnListPresenterProvider);
  }

  @Override
  public void inject(ColumnListActivity target) {
    // The first call causes presenter, model and view to be built; a new presenter needs a newly
    // built component.
    columnListActivityMembersInjector.injectMembers(target);
  }

  /**
   * Reachable only through builder(), as the constructor is private; setters chain, can come in
   * any order, and overwrite if repeated.
   */
  public static final class Builder {
    private ColumnListModule columnListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public ColumnListComponent build() {
      // The module is validated first, so with both inputs missing the error names
      // ColumnListModule.
      if (columnListModule == null) {
        throw new IllegalStateException(ColumnListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call yields a separate component from the builder's current fields, with its
      // own cached model and presenter.
      return new DaggerColumnListComponent(this);
    }

    public Builder columnListModule(ColumnListModule columnListModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module is caught
      // at this call.
      this.columnListModule = Preconditions.checkNotNull(columnListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
