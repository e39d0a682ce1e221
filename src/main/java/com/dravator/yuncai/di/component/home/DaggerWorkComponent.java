/*
 * Wires the work screen. The AppComponent's repository manager, Gson and Application build
 * WorkModel, and WorkModule turns it into the contract Model and supplies the View. Those two,
 * with the error handler, the Application and the AppManager, build WorkPresenter, which inject
 * sets into a WorkFragment. DoubleCheck wrapping delays each factory call to the first get, so
 * nothing in the chain is created while initialize runs.
 */
package com.dravator.yuncai.di.component.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.home.WorkModule;
import com.dravator.yuncai.di.module.home.WorkModule_ProvideWorkModelFactory;
import com.dravator.yuncai.di.module.home.WorkModule_ProvideWorkViewFactory;
import com.dravator.yuncai.mvp.contract.home.WorkContract;
import com.dravator.yuncai.mvp.model.data.home.WorkModel;
import com.dravator.yuncai.mvp.model.data.home.WorkModel_Factory;
import com.dravator.yuncai.mvp.presenter.home.WorkPresenter;
import com.dravator.yuncai.mvp.presenter.home.WorkPresenter_Factory;
import com.dravator.yuncai.mvp.ui.home.fragment.WorkFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.WorkFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the WorkModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerWorkComponent implements WorkComponent {
  /**
   * These are taken straight from the AppComponent, so their scoping is decided by the
   * AppComponent, not by this component.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck holds the first WorkModel the factory returns and gives it back on every later
   * get, locking so that concurrent first calls still produce one.
   */
  private Provider<WorkModel> workModelProvider;

  private Provider<WorkContract.Model> provideWorkModelProvider;

  /**
   * Only the WorkModule passed to the builder provides the view; once cached, it stays the same
   * while the component lives.
   */
  private Provider<WorkContract.View> provideWorkViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<WorkPresenter> workPresenterProvider;

  private MembersInjector<WorkFragment> workFragmentMembersInjector;

  private DaggerWorkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.workModelProvider = DoubleCheck.provider(
        WorkModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideWorkModelProvider = DoubleCheck.provider(
        WorkModule_ProvideWorkModelFactory.create(builder.workModule, workModelProvider));
    this.provideWorkViewProvider = DoubleCheck.provider(
        WorkModule_ProvideWorkViewFactory.create(builder.workModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.workPresenterProvider = DoubleCheck.provider(
        WorkPresenter_Factory.create(
            provideWorkModelProvider,
            provideWorkViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector is given the cached provider, so it can only obtain the one presenter this
    // component holds.
    this.workFragmentMembersInjector = WorkFragment_MembersInjector.create(workPresenterProvider);
  }

  @Override
  public void inject(WorkFragment fragment) {
    workFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters can be called in any order and repeated; the last value wins.
   */
  public static final class Builder {
    private WorkModule workModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public WorkComponent build() {
      // WorkModule is checked before the AppComponent, so with both missing the message names
      // WorkModule.
      if (workModule == null) {
        throw new IllegalStateException(WorkModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is read once during initialize, so later changes to it leave this component as
      // built.
      return new DaggerWorkComponent(this);
    }

    public Builder workModule(WorkModule workModule) {
      // A null argument fails here with a NullPointerException, so the null check in build only
      // catches a setter that was never called.
      this.workModule = Preconditions.checkNotNull(workModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
