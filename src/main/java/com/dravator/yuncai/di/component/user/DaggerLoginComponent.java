/*
 * Gives LoginActivity its presenter. initialize turns the AppComponent's repository manager, Gson
 * and Application into a cached login model, then hands the LoginModule's model and view, plus the
 * error handler, Application and AppManager, to a cached presenter provider. inject then passes
 * that presenter in through the activity's members injector. The first inject call is what builds
 * the objects.
 */
package com.dravator.yuncai.di.component.user;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.user.LoginModule;
import com.dravator.yuncai.di.module.user.LoginModule_ProvideInitModelFactory;
import com.dravator.yuncai.di.module.user.LoginModule_ProvideInitViewFactory;
import com.dravator.yuncai.mvp.contract.user.LoginContract;
import com.dravator.yuncai.mvp.model.data.user.LoginModel;
import com.dravator.yuncai.mvp.model.data.user.LoginModel_Factory;
import com.dravator.yuncai.mvp.presenter.user.LoginPresenter;
import com.dravator.yuncai.mvp.presenter.user.LoginPresenter_Factory;
import com.dravator.yuncai.mvp.ui.user.activity.LoginActivity;
import com.dravator.yuncai.mvp.ui.user.activity.LoginActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the LoginModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.Model> provideInitModelProvider;

  private Provider<LoginContract.View> provideInitViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here, because each later factory takes provider fields assigned on the lines
    // above it. Reading one before its assignment would pass null into a factory.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.loginModelProvider = DoubleCheck.provider(
        LoginModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module produces the contract-typed model from the cached LoginModel. Its own DoubleCheck
    // means repeated requests return the first result.
    this.provideInitModelProvider = DoubleCheck.provider(
        LoginModule_ProvideInitModelFactory.create(builder.loginModule, loginModelProvider));
    this.provideInitViewProvider = DoubleCheck.provider(
        LoginModule_ProvideInitViewFactory.create(builder.loginModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // This provider is memoized, so the presenter is built on the first get, together with the
    // model and view it needs. Every later injection from this component reuses it.
    this.loginPresenterProvider = DoubleCheck.provider(
        LoginPresenter_Factory.create(
            provideInitModelProvider,
            provideInitViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // The members injector reads the presenter provider, so calling inject twice on the same
    // component sets the same presenter into both activities.
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public LoginComponent build() {
      // The LoginModule check runs before the AppComponent check. For example,
      // builder().appComponent(c).build() throws an IllegalStateException naming LoginModule's
      // canonical name.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder's fields only once, so later setter calls on this
      // builder do not change a component already returned.
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
