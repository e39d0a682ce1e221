/*
 * Provides AddRemarkActivity with a presenter backed by the AddRemarkModule. initialize turns the
 * AppComponent's repository manager, Gson and Application into a cached model, then gives the
 * module's model and view, with the error handler, Application and AppManager, to a cached
 * presenter provider. inject passes that presenter in through the activity's members injector.
 * Creation is deferred until the first inject call asks for the presenter.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.AddRemarkModule;
import com.dravator.yuncai.di.module.work.AddRemarkModule_ProvideAddRemarkModelFactory;
import com.dravator.yuncai.di.module.work.AddRemarkModule_ProvideAddRemarkViewFactory;
import com.dravator.yuncai.mvp.contract.work.AddRemarkContract;
import com.dravator.yuncai.mvp.model.data.work.AddRemarkModel;
import com.dravator.yuncai.mvp.model.data.work.AddRemarkModel_Factory;
import com.dravator.yuncai.mvp.presenter.material.AddRemarkPresenter;
import com.dravator.yuncai.mvp.presenter.material.AddRemarkPresenter_Factory;
import com.dravator.yuncai.mvp.ui.material.activity.AddRemarkActivity;
import com.dravator.yuncai.mvp.ui.material.activity.AddRemarkActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the AddRemarkModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerAddRemarkComponent implements AddRemarkComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AddRemarkModel> addRemarkModelProvider;

  private Provider<AddRemarkContract.Model> provideAddRemarkModelProvider;

  private Provider<AddRemarkContract.View> provideAddRemarkViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AddRemarkPresenter> addRemarkPresenterProvider;

  private MembersInjector<AddRemarkActivity> addRemarkActivityMembersInjector;

  private DaggerAddRemarkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The lines below run in dependency order, because each create call receives fields assigned
    // before it. Swapping two dependent steps would hand a factory a field that is still null.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.addRemarkModelProvider = DoubleCheck.provider(
        AddRemarkModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The contract-typed model is obtained from the module using the cached AddRemarkModel. A
    // separate DoubleCheck keeps that result once per component as well.
    this.provideAddRemarkModelProvider = DoubleCheck.provider(
        AddRemarkModule_ProvideAddRemarkModelFactory.create(builder.addRemarkModule, addRemarkModelProvider));
    this.provideAddRemarkViewProvider = DoubleCheck.provider(
        AddRemarkModule_ProvideAddRemarkViewFactory.create(builder.addRemarkModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The factory takes model, view, error handler, Application and AppManager in this order.
    // DoubleCheck ensures the presenter is constructed on the first get only.
    this.addRemarkPresenterProvider = DoubleCheck.provider(
        AddRemarkPresenter_Factory.create(
            provideAddRemarkModelProvider,
            provideAddRemarkViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    this.addRemarkActivityMembersInjector = AddRemarkActivity_MembersInjector.create(addRemarkPresenterProvider);
  }

  @Override
  public void inject(AddRemarkActivity target) {
    // Each call injects the memoized presenter, so a second AddRemarkActivity injected from this
    // component receives the same presenter as the first.
    addRemarkActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private AddRemarkModule addRemarkModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public AddRemarkComponent build() {
      // The module is checked first. With neither input set, the exception names AddRemarkModule,
      // and the AppComponent message appears only after the module is given.
      if (addRemarkModule == null) {
        throw new IllegalStateException(AddRemarkModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder's fields are copied into providers during construction, so changing this
      // builder later does not affect the returned component.
      return new DaggerAddRemarkComponent(this);
    }

    public Builder addRemarkModule(AddRemarkModule addRemarkModule) {
      this.addRemarkModule = Preconditions.checkNotNull(addRemarkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Preconditions.checkNotNull throws a NullPointerException for null right away, leaving
      // build's null check to catch only a setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
