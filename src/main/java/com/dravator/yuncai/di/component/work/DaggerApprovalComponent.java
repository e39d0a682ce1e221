/*
 * Builds the object graph that supplies ApproveFragment with its presenter. AppComponent
 * contributes the shared repository manager, Gson, Application, error handler and app manager, and
 * ApprovalModule contributes the contract-typed model and view. initialize links these into cached
 * providers, and inject reads the presenter through a members injector, which creates the model,
 * view and presenter on first use. A component must be built with both inputs before inject can be
 * called.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.ApprovalModule;
import com.dravator.yuncai.di.module.work.ApprovalModule_ProvideApprovalModelFactory;
import com.dravator.yuncai.di.module.work.ApprovalModule_ProvideApprovalViewFactory;
import com.dravator.yuncai.mvp.contract.work.ApprovalContract;
import com.dravator.yuncai.mvp.model.data.work.ApprovalModel;
import com.dravator.yuncai.mvp.model.data.work.ApprovalModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.ApprovalPresenter;
import com.dravator.yuncai.mvp.presenter.work.ApprovalPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.fragment.ApproveFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.ApproveFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the ApprovalModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerApprovalComponent implements ApprovalComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Caches the concrete ApprovalModel, which the module's contract binding receives as its source.
   */
  private Provider<ApprovalModel> approvalModelProvider;

  private Provider<ApprovalContract.Model> provideApprovalModelProvider;

  private Provider<ApprovalContract.View> provideApprovalViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Fed by the two contract providers plus three AppComponent providers; it is the only provider
   * the fragment injector reads.
   */
  private Provider<ApprovalPresenter> approvalPresenterProvider;

  private MembersInjector<ApproveFragment> approveFragmentMembersInjector;

  private DaggerApprovalComponent(Builder builder) {
    // Only links providers; objects are made later, when inject first asks for the presenter.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each field is set before it is handed to a factory below, since the factory
    // keeps the provider object it was given and would keep a null one.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // With DoubleCheck, the first get creates the ApprovalModel and later gets on this component
    // reuse it.
    this.approvalModelProvider = DoubleCheck.provider(
        ApprovalModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideApprovalModelProvider = DoubleCheck.provider(
        ApprovalModule_ProvideApprovalModelFactory.create(builder.approvalModule, approvalModelProvider));
    // The view provider depends only on the module, so the bound view comes from whatever
    // ApprovalModule the builder received.
    this.provideApprovalViewProvider = DoubleCheck.provider(
        ApprovalModule_ProvideApprovalViewFactory.create(builder.approvalModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // Argument order is model, view, error handler, Application, app manager; the same
    // applicationProvider also feeds the model factory.
    this.approvalPresenterProvider = DoubleCheck.provider(
        ApprovalPresenter_Factory.create(
            provideApprovalModelProvider,
            provideApprovalViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Takes the cached presenter provider, so every fragment injected by one component shares one
    // presenter.
    this.approveFragmentMembersInjector = ApproveFragment_MembersInjector.create(approvalPresenterProvider);
  }

  @Override
  public void inject(ApproveFragment target) {
    // On the first call this pulls presenter, model and view in turn; build a new component to get
    // a new presenter.
    approveFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Only builder() can create this, because the constructor is private; setters can be called in
   * any order and again to overwrite.
   */
  public static final class Builder {
    private ApprovalModule approvalModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public ApprovalComponent build() {
      // Checks the module before the AppComponent, so with both missing the exception names
      // ApprovalModule.
      if (approvalModule == null) {
        throw new IllegalStateException(ApprovalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call creates a separate component that reads the builder's fields as they are
      // now, with its own cached objects.
      return new DaggerApprovalComponent(this);
    }

    public Builder approvalModule(ApprovalModule approvalModule) {
      // A null argument throws NullPointerException at this call, before build runs.
      this.approvalModule = Preconditions.checkNotNull(approvalModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
