/*
 * Wires the mine screen. The repository manager, Gson and Application from the AppComponent build
 * MineModel, and MineModule turns it into the contract Model and supplies the View. Those two,
 * plus the error handler, the Application and the AppManager, build MinePresenter, which inject
 * sets into a MineFragment. Each factory is wrapped in DoubleCheck, so it is not called until its
 * provider's first get, and initialize itself builds no model or presenter.
 */
package com.dravator.yuncai.di.component.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.home.MineModule;
import com.dravator.yuncai.di.module.home.MineModule_ProvideMineModelFactory;
import com.dravator.yuncai.di.module.home.MineModule_ProvideMineViewFactory;
import com.dravator.yuncai.mvp.contract.home.MineContract;
import com.dravator.yuncai.mvp.model.data.home.MineModel;
import com.dravator.yuncai.mvp.model.data.home.MineModel_Factory;
import com.dravator.yuncai.mvp.presenter.home.MinePresenter;
import com.dravator.yuncai.mvp.presenter.home.MinePresenter_Factory;
import com.dravator.yuncai.mvp.ui.home.fragment.MineFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.MineFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the MineModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerMineComponent implements MineComponent {
  /**
   * These come directly from the AppComponent, so any scoping of these objects is the
   * AppComponent's own.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck remembers the first MineModel its factory makes and returns it on every later get,
   * locking so that racing first calls still create one.
   */
  private Provider<MineModel> mineModelProvider;

  private Provider<MineContract.Model> provideMineModelProvider;

  /**
   * The view is supplied only by the MineModule given to the builder, and caching keeps it the
   * same for this component's lifetime.
   */
  private Provider<MineContract.View> provideMineViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private DaggerMineComponent(Builder builder) {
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
    this.mineModelProvider = DoubleCheck.provider(
        MineModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideMineModelProvider = DoubleCheck.provider(
        MineModule_ProvideMineModelFactory.create(builder.mineModule, mineModelProvider));
    this.provideMineViewProvider = DoubleCheck.provider(
        MineModule_ProvideMineViewFactory.create(builder.mineModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.minePresenterProvider = DoubleCheck.provider(
        MinePresenter_Factory.create(
            provideMineModelProvider,
            provideMineViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector gets the cached provider, so whatever it fetches is the component's single
    // presenter.
    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(minePresenterProvider);
  }

  @Override
  public void inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters may be called in any order and repeated; the last value given is the one used.
   */
  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public MineComponent build() {
      // The module is tested first, so if both are missing the message names MineModule.
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder's fields at this moment, so altering the builder afterwards
      // does not change this component.
      return new DaggerMineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      // checkNotNull throws a NullPointerException for null here, so build's null check only
      // catches a setter never called.
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
