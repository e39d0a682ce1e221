/*
 * Wires the communicate screens. The repository manager, Gson and Application from the
 * AppComponent build CommunicateModel, and CommunicateModule wraps it as the contract Model and
 * also provides the View. Those two, with the error handler, the Application and the AppManager,
 * form CommunicatePresenter. Three targets, CommunicateFragment, PrincipalActivity and
 * CommunicateSubActivity, are injected from that one presenter provider. DoubleCheck defers every
 * factory call to its first get, so building the component constructs none of these objects.
 */
package com.dravator.yuncai.di.component.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.home.CommunicateModule;
import com.dravator.yuncai.di.module.home.CommunicateModule_ProvideCommunicateModelFactory;
import com.dravator.yuncai.di.module.home.CommunicateModule_ProvideCommunicateViewFactory;
import com.dravator.yuncai.mvp.contract.home.CommunicateContract;
import com.dravator.yuncai.mvp.model.data.home.CommunicateModel;
import com.dravator.yuncai.mvp.model.data.home.CommunicateModel_Factory;
import com.dravator.yuncai.mvp.presenter.home.CommunicatePresenter;
import com.dravator.yuncai.mvp.presenter.home.CommunicatePresenter_Factory;
import com.dravator.yuncai.mvp.ui.home.activity.CommunicateSubActivity;
import com.dravator.yuncai.mvp.ui.home.activity.CommunicateSubActivity_MembersInjector;
import com.dravator.yuncai.mvp.ui.home.fragment.CommunicateFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.CommunicateFragment_MembersInjector;
import com.dravator.yuncai.mvp.ui.work.activity.PrincipalActivity;
import com.dravator.yuncai.mvp.ui.work.activity.PrincipalActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the CommunicateModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerCommunicateComponent implements CommunicateComponent {
  /**
   * These are read from the AppComponent, so their lifetime and sharing are decided there, not
   * here.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The cached provider makes one CommunicateModel on first get and hands back that same object
   * afterwards, even when threads race on the first call.
   */
  private Provider<CommunicateModel> communicateModelProvider;

  private Provider<CommunicateContract.Model> provideCommunicateModelProvider;

  /**
   * The view is taken from the CommunicateModule instance passed to the builder and is cached, so
   * it does not change while this component lives.
   */
  private Provider<CommunicateContract.View> provideCommunicateViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CommunicatePresenter> communicatePresenterProvider;

  private MembersInjector<CommunicateFragment> communicateFragmentMembersInjector;

  private MembersInjector<PrincipalActivity> principalActivityMembersInjector;

  private MembersInjector<CommunicateSubActivity> communicateSubActivityMembersInjector;

  private DaggerCommunicateComponent(Builder builder) {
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
    this.communicateModelProvider = DoubleCheck.provider(
        CommunicateModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideCommunicateModelProvider = DoubleCheck.provider(
        CommunicateModule_ProvideCommunicateModelFactory.create(builder.communicateModule, communicateModelProvider));
    this.provideCommunicateViewProvider = DoubleCheck.provider(
        CommunicateModule_ProvideCommunicateViewFactory.create(builder.communicateModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.communicatePresenterProvider = DoubleCheck.provider(
        CommunicatePresenter_Factory.create(
            provideCommunicateModelProvider,
            provideCommunicateViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // All three injectors share the same cached presenter provider, so a fragment and an activity
    // injected by one component get the same presenter and therefore the same view.
    this.communicateFragmentMembersInjector = CommunicateFragment_MembersInjector.create(communicatePresenterProvider);
    this.principalActivityMembersInjector = PrincipalActivity_MembersInjector.create(communicatePresenterProvider);
    this.communicateSubActivityMembersInjector = CommunicateSubActivity_MembersInjector.create(communicatePresenterProvider);
  }

  @Override
  public void inject(CommunicateFragment fragment) {
    communicateFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PrincipalActivity activity) {
    // PrincipalActivity sits in the work package yet receives the CommunicatePresenter held by
    // this component.
    principalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CommunicateSubActivity communicateActivity) {
    communicateSubActivityMembersInjector.injectMembers(communicateActivity);
  }

  /**
   * Setters can be called in any order and more than once; the last value is kept.
   */
  public static final class Builder {
    private CommunicateModule communicateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public CommunicateComponent build() {
      // The module is tested before the AppComponent, so if neither was set the exception names
      // CommunicateModule.
      if (communicateModule == null) {
        throw new IllegalStateException(CommunicateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder's fields are read once inside initialize, so later calls on the builder leave
      // this component unchanged.
      return new DaggerCommunicateComponent(this);
    }

    public Builder communicateModule(CommunicateModule communicateModule) {
      // A null argument fails here with a NullPointerException, so the null check in build only
      // fires for a setter that was never called.
      this.communicateModule = Preconditions.checkNotNull(communicateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
