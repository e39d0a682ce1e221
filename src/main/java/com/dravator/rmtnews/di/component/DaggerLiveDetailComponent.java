/*
 * Wires the graph that gives ProgramMenuFragment its LiveDetailPresenter. The builder takes a
 * module and the AppComponent, build() throws unless both are present, and the constructor links
 * providers from the app values into model, view and presenter. inject() passes the fragment to a
 * members injector holding the cached presenter provider, so all fragments injected by one
 * component share one presenter.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.contract.LiveDetailContract;
import com.dravator.rmtnews.di.module.LiveDetailModule;
import com.dravator.rmtnews.di.module.LiveDetailModule_ProvideLiveDetailModelFactory;
import com.dravator.rmtnews.di.module.LiveDetailModule_ProvideLiveDetailViewFactory;
import com.dravator.rmtnews.fragment.ProgramMenuFragment;
import com.dravator.rmtnews.fragment.ProgramMenuFragment_MembersInjector;
import com.dravator.rmtnews.model.data.LiveDetailModel;
import com.dravator.rmtnews.model.data.LiveDetailModel_Factory;
import com.dravator.rmtnews.presenter.LiveDetailPresenter;
import com.dravator.rmtnews.presenter.LiveDetailPresenter_Factory;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Hand-written in the shape Dagger 2.16 generates for LiveDetailComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerLiveDetailComponent implements LiveDetailComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Concrete model, built from repository manager, Gson and Application, and cached so the module
   * always wraps the same object.
   */
  private Provider<LiveDetailModel> liveDetailModelProvider;

  /**
   * The module turns the cached concrete model into the contract type; the result is cached again.
   */
  private Provider<LiveDetailContract.Model> provideLiveDetailModelProvider;

  /**
   * Built from the module alone and cached: the first view returned is the one every later get()
   * gives.
   */
  private Provider<LiveDetailContract.View> provideLiveDetailViewProvider;

  /**
   * Presenter inputs are model, view, error handler, Application and AppManager; creation is
   * deferred until the first get().
   */
  private Provider<LiveDetailPresenter> liveDetailPresenterProvider;

  private MembersInjector<ProgramMenuFragment> programMenuFragmentMembersInjector;

  private DaggerLiveDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The app-level providers are set first since the factories below take them as arguments; an
    // unassigned field is null, so moving these lines down would pass null in.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.liveDetailModelProvider =
        DoubleCheck.provider(
            LiveDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideLiveDetailModelProvider =
        DoubleCheck.provider(
            LiveDetailModule_ProvideLiveDetailModelFactory.create(builder.liveDetailModule, liveDetailModelProvider));
    this.provideLiveDetailViewProvider =
        DoubleCheck.provider(LiveDetailModule_ProvideLiveDetailViewFactory.create(builder.liveDetailModule));
    this.liveDetailPresenterProvider =
        DoubleCheck.provider(
            LiveDetailPresenter_Factory.create(
                provideLiveDetailModelProvider,
                provideLiveDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    // The injector holds the cached presenter provider, so injecting two ProgramMenuFragment
    // instances from one component gives both the same presenter.
    this.programMenuFragmentMembersInjector = ProgramMenuFragment_MembersInjector.create(liveDetailPresenterProvider);
  }

  @Override
  public void inject(ProgramMenuFragment fragment) {
    // initialize() runs in the only constructor, so the injector is always assigned before this
    // call.
    programMenuFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The builder is read once, inside build(); each build() call yields a separate component whose
   * presenter is independent of the others.
   */
  public static final class Builder {
    private LiveDetailModule liveDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public LiveDetailComponent build() {
      // The module is tested before the AppComponent, so a builder lacking both reports the
      // module.
      if (liveDetailModule == null) {
        throw new IllegalStateException(LiveDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveDetailComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null right here; setting a module again replaces
     * the earlier one.
     */
    public Builder liveDetailModule(LiveDetailModule liveDetailModule) {
      this.liveDetailModule = Preconditions.checkNotNull(liveDetailModule);
      return this;
    }

    /**
     * Same rule for the AppComponent; the last one set is used.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
