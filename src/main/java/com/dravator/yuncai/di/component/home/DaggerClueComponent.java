/*
 * Wires the clue screen. The repository manager, Gson and Application from the AppComponent build
 * ClueModel, and ClueModule turns that into the contract Model and also supplies the View. Those
 * two, plus the error handler, the Application and the AppManager, build CluePresenter, which
 * inject sets into a ClueFragment. Wrapping each factory in DoubleCheck puts off its call until
 * the first get, so initialize itself creates no model or presenter.
 */
package com.dravator.yuncai.di.component.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.home.ClueModule;
import com.dravator.yuncai.di.module.home.ClueModule_ProvideClueModelFactory;
import com.dravator.yuncai.di.module.home.ClueModule_ProvideClueViewFactory;
import com.dravator.yuncai.mvp.contract.home.ClueContract;
import com.dravator.yuncai.mvp.model.data.home.ClueModel;
import com.dravator.yuncai.mvp.model.data.home.ClueModel_Factory;
import com.dravator.yuncai.mvp.presenter.home.CluePresenter;
import com.dravator.yuncai.mvp.presenter.home.CluePresenter_Factory;
import com.dravator.yuncai.mvp.ui.home.fragment.ClueFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.ClueFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the ClueModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerClueComponent implements ClueComponent {
  /**
   * These come straight from the AppComponent, so any scoping of these objects belongs to the
   * AppComponent and not to this component.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck keeps the first instance its factory makes and returns it from every later get,
   * locking so that concurrent first calls still create only one.
   */
  private Provider<ClueModel> clueModelProvider;

  private Provider<ClueContract.Model> provideClueModelProvider;

  /**
   * The view comes only from the ClueModule instance given to the builder, and because it is
   * cached it stays the same view for this component's lifetime.
   */
  private Provider<ClueContract.View> provideClueViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CluePresenter> cluePresenterProvider;

  private MembersInjector<ClueFragment> clueFragmentMembersInjector;

  private DaggerClueComponent(Builder builder) {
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
    this.clueModelProvider = DoubleCheck.provider(
        ClueModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideClueModelProvider = DoubleCheck.provider(
        ClueModule_ProvideClueModelFactory.create(builder.clueModule, clueModelProvider));
    this.provideClueViewProvider = DoubleCheck.provider(
        ClueModule_ProvideClueViewFactory.create(builder.clueModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.cluePresenterProvider = DoubleCheck.provider(
        CluePresenter_Factory.create(
            provideClueModelProvider,
            provideClueViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector is handed the cached provider, so whatever it fetches is the single presenter
    // instance.
    this.clueFragmentMembersInjector = ClueFragment_MembersInjector.create(cluePresenterProvider);
  }

  @Override
  public void inject(ClueFragment fragment) {
    clueFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters may be called in any order and repeated; the last value given wins.
   */
  public static final class Builder {
    private ClueModule clueModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public ClueComponent build() {
      // The module is checked first, so when both are missing the message names ClueModule.
      if (clueModule == null) {
        throw new IllegalStateException(ClueModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder's fields right now, so changing the builder afterwards does
      // not affect this component.
      return new DaggerClueComponent(this);
    }

    public Builder clueModule(ClueModule clueModule) {
      // checkNotNull rejects null here with a NullPointerException, so the null check in build
      // only catches a setter that was never called.
      this.clueModule = Preconditions.checkNotNull(clueModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
