/*
 * Wires the home screen. The AppComponent supplies the repository manager, Gson and Application to
 * build HomeModel, and HomeModule turns it into the contract Model and also gives the View. Model
 * and View join the error handler, the Application and the AppManager to build HomePresenter,
 * which inject places into HomeActivity. Because every factory sits behind DoubleCheck, it is not
 * called until its provider's first get.
 */
package com.dravator.yuncai.di.component.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.home.HomeModule;
import com.dravator.yuncai.di.module.home.HomeModule_ProvideHomeModelFactory;
import com.dravator.yuncai.di.module.home.HomeModule_ProvideHomeViewFactory;
import com.dravator.yuncai.mvp.HomeActivity;
import com.dravator.yuncai.mvp.HomeActivity_MembersInjector;
import com.dravator.yuncai.mvp.contract.home.HomeContract;
import com.dravator.yuncai.mvp.model.data.home.HomeModel;
import com.dravator.yuncai.mvp.model.data.home.HomeModel_Factory;
import com.dravator.yuncai.mvp.presenter.home.HomePresenter;
import com.dravator.yuncai.mvp.presenter.home.HomePresenter_Factory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the HomeModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * These are fetched from the AppComponent, so how they are scoped is set by the AppComponent and
   * not by this class.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck stores whatever the factory returns on the first get and returns it again
   * afterwards, and it locks so that parallel first calls still yield one object.
   */
  private Provider<HomeModel> homeModelProvider;

  private Provider<HomeContract.Model> provideHomeModelProvider;

  /**
   * Only the HomeModule passed to the builder supplies the view; once cached, that view is used
   * for as long as the component lives.
   */
  private Provider<HomeContract.View> provideHomeViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private DaggerHomeComponent(Builder builder) {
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
    this.homeModelProvider = DoubleCheck.provider(
        HomeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideHomeModelProvider = DoubleCheck.provider(
        HomeModule_ProvideHomeModelFactory.create(builder.homeModule, homeModelProvider));
    this.provideHomeViewProvider = DoubleCheck.provider(
        HomeModule_ProvideHomeViewFactory.create(builder.homeModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.homePresenterProvider = DoubleCheck.provider(
        HomePresenter_Factory.create(
            provideHomeModelProvider,
            provideHomeViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector holds the cached provider, so it can only ever obtain the one presenter.
    this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(homePresenterProvider);
  }

  @Override
  public void inject(HomeActivity activity) {
    homeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters may come in any order or be called again; the most recent value is used.
   */
  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public HomeComponent build() {
      // HomeModule is checked before the AppComponent, so with both absent the message names
      // HomeModule.
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is read during initialize only, so changing it after build has no effect on
      // this component.
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      // Passing null throws a NullPointerException right here, so build's own check only catches a
      // setter that was skipped.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
