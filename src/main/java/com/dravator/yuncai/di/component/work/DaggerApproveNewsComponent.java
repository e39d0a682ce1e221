/*
 * Assembles what ApproveNewsActivity needs: its presenter, built from a model and a view that
 * ApproveNewsModule binds, plus shared objects from AppComponent. The Builder requires both
 * inputs; initialize then links AppComponent providers, the model and view bindings, and the
 * presenter into a chain that a members injector reads. The model, view and presenter are created
 * lazily on the first inject and reused after that. Any change to constructor arguments of the
 * model or presenter has to be reflected in the matching create calls in initialize.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.ApproveNewsModule;
import com.dravator.yuncai.di.module.work.ApproveNewsModule_ProvideApproveNewsModelFactory;
import com.dravator.yuncai.di.module.work.ApproveNewsModule_ProvideApproveNewsViewFactory;
import com.dravator.yuncai.mvp.contract.work.ApproveNewsContract;
import com.dravator.yuncai.mvp.model.data.work.ApproveNewsModel;
import com.dravator.yuncai.mvp.model.data.work.ApproveNewsModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.ApproveNewsPresenter;
import com.dravator.yuncai.mvp.presenter.work.ApproveNewsPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveNewsActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveNewsActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the ApproveNewsModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerApproveNewsComponent implements ApproveNewsComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cache for the concrete ApproveNewsModel; the contract-typed binding is built on top of it, not
   * beside it.
   */
  private Provider<ApproveNewsModel> approveNewsModelProvider;

  /**
   * These are exposed as contract interfaces, which is all ApproveNewsPresenter receives.
   */
  private Provider<ApproveNewsContract.Model> provideApproveNewsModelProvider;

  private Provider<ApproveNewsContract.View> provideApproveNewsViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ApproveNewsPresenter> approveNewsPresenterProvider;

  /**
   * Bound to the presenter provider; this is how inject reaches the presenter.
   */
  private MembersInjector<ApproveNewsActivity> approveNewsActivityMembersInjector;

  private DaggerApproveNewsComponent(Builder builder) {
    // Sets up providers only; nothing is built until a get call is made through inject.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Fields are filled top to bottom because later factories capture earlier providers by
    // reference; reordering so a field is read before it is set would wire a null provider.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // DoubleCheck caches the result: the first get constructs the model from repository manager,
    // Gson and Application, and later gets return that object.
    this.approveNewsModelProvider = DoubleCheck.provider(
        ApproveNewsModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideApproveNewsModelProvider = DoubleCheck.provider(
        ApproveNewsModule_ProvideApproveNewsModelFactory.create(builder.approveNewsModule, approveNewsModelProvider));
    // Only the module is needed here, so the bound view is decided by the ApproveNewsModule passed
    // in.
    this.provideApproveNewsViewProvider = DoubleCheck.provider(
        ApproveNewsModule_ProvideApproveNewsViewFactory.create(builder.approveNewsModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter gets model, view, error handler, Application and app manager in that order;
    // the Application provider is shared with the model factory.
    this.approveNewsPresenterProvider = DoubleCheck.provider(
        ApproveNewsPresenter_Factory.create(
            provideApproveNewsModelProvider,
            provideApproveNewsViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Because the presenter provider is cached, two activities injected from one component receive
    // the same presenter.
    this.approveNewsActivityMembersInjector = ApproveNewsActivity_MembersInjector.create(approveNewsPresenterProvider);
  }

  @Override
  public void inject(ApproveNewsActivity target) {
    // The first call triggers the whole chain: presenter, then model and view, then their
    // AppComponent inputs.
    approveNewsActivityMembersInjector.injectMembers(target);
  }

  /**
   * The private constructor leaves builder() as the only way in; setters return this for chaining
   * and overwrite on a second call.
   */
  public static final class Builder {
    private ApproveNewsModule approveNewsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public ApproveNewsComponent build() {
      // The module is tested before the AppComponent, so if neither was set the message names
      // ApproveNewsModule.
      if (approveNewsModule == null) {
        throw new IllegalStateException(ApproveNewsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Repeated build calls give independent components, each with its own cached model and
      // presenter, taken from the builder's current fields.
      return new DaggerApproveNewsComponent(this);
    }

    public Builder approveNewsModule(ApproveNewsModule approveNewsModule) {
      // checkNotNull rejects null with a NullPointerException, so a null module fails here, not in
      // build.
      this.approveNewsModule = Preconditions.checkNotNull(approveNewsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
