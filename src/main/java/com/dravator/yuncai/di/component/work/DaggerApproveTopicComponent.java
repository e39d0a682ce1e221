/*
 * Supplies ApproveTopicActivity with a presenter built from an ApproveTopicModule-provided model
 * and view and from shared objects taken from AppComponent. Builder checks that both inputs were
 * given; initialize then chains AppComponent providers into a cached model, wraps that in the
 * module's contract bindings, and feeds them with the error handler, Application and app manager
 * into a cached presenter. inject hands that presenter to the activity through a members injector,
 * building everything on the first call. Each built component keeps its own instances.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.ApproveTopicModule;
import com.dravator.yuncai.di.module.work.ApproveTopicModule_ProvideApproveTopicModelFactory;
import com.dravator.yuncai.di.module.work.ApproveTopicModule_ProvideApproveTopicViewFactory;
import com.dravator.yuncai.mvp.contract.work.ApproveTopicContract;
import com.dravator.yuncai.mvp.model.data.work.ApproveTopicModel;
import com.dravator.yuncai.mvp.model.data.work.ApproveTopicModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.ApproveTopicPresenter;
import com.dravator.yuncai.mvp.presenter.work.ApproveTopicPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveTopicActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveTopicActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the ApproveTopicModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerApproveTopicComponent implements ApproveTopicComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete ApproveTopicModel cache; the module's model binding draws from this provider.
   */
  private Provider<ApproveTopicModel> approveTopicModelProvider;

  /**
   * Contract-typed bindings, so the presenter depends on ApproveTopicContract.Model and View
   * rather than on the concrete classes.
   */
  private Provider<ApproveTopicContract.Model> provideApproveTopicModelProvider;

  private Provider<ApproveTopicContract.View> provideApproveTopicViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ApproveTopicPresenter> approveTopicPresenterProvider;

  /**
   * Reads the presenter from the cached provider whenever inject runs.
   */
  private MembersInjector<ApproveTopicActivity> approveTopicActivityMembersInjector;

  private DaggerApproveTopicComponent(Builder builder) {
    // Wiring only; the first real construction happens when inject asks for the presenter.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Every provider is assigned before a later factory uses it, since a factory keeps the exact
    // reference passed in; a null field passed too early would stay null inside that factory.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // DoubleCheck lets the first get construct the model, while later gets on this component
    // return that one instance.
    this.approveTopicModelProvider = DoubleCheck.provider(
        ApproveTopicModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideApproveTopicModelProvider = DoubleCheck.provider(
        ApproveTopicModule_ProvideApproveTopicModelFactory.create(builder.approveTopicModule, approveTopicModelProvider));
    // Built from the module alone, so the view bound here is the one the given ApproveTopicModule
    // provides.
    this.provideApproveTopicViewProvider = DoubleCheck.provider(
        ApproveTopicModule_ProvideApproveTopicViewFactory.create(builder.approveTopicModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The inputs are passed in a fixed order: model, view, error handler, Application, app
    // manager; applicationProvider is reused from the model step.
    this.approveTopicPresenterProvider = DoubleCheck.provider(
        ApproveTopicPresenter_Factory.create(
            provideApproveTopicModelProvider,
            provideApproveTopicViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Uses the cached presenter provider, so activities injected through the same component share
    // one presenter.
    this.approveTopicActivityMembersInjector = ApproveTopicActivity_MembersInjector.create(approveTopicPresenterProvider);
  }

  @Override
  public void inject(ApproveTopicActivity target) {
    // The first call constructs presenter, model and view; later calls reuse them, so a fresh
    // presenter needs a freshly built component.
    approveTopicActivityMembersInjector.injectMembers(target);
  }

  /**
   * Created only via builder(), since the constructor is private; setters can be chained in either
   * order, and calling one again replaces its value.
   */
  public static final class Builder {
    private ApproveTopicModule approveTopicModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public ApproveTopicComponent build() {
      // The module check runs first, so when both are missing the exception names
      // ApproveTopicModule.
      if (approveTopicModule == null) {
        throw new IllegalStateException(ApproveTopicModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Calling build again gives a new, independent component from the builder's current fields,
      // with separate cached objects.
      return new DaggerApproveTopicComponent(this);
    }

    public Builder approveTopicModule(ApproveTopicModule approveTopicModule) {
      // A null module throws NullPointerException right here instead of surviving until build.
      this.approveTopicModule = Preconditions.checkNotNull(approveTopicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
