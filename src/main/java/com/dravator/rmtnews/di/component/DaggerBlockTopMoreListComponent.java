/*
 * Builds the object graph for BlockTopMoreListFragment. The builder collects a module and the
 * app-wide AppComponent, build() checks both, and the constructor chains providers from the app
 * values up through model, view and presenter. inject() then hands the presenter to the fragment
 * through its members injector. All providers are set once in initialize() and never reassigned,
 * so one component instance yields one presenter for every fragment it injects.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.contract.BlockTopMoreListContract;
import com.dravator.rmtnews.di.module.BlockTopMoreListModule;
import com.dravator.rmtnews.di.module.BlockTopMoreListModule_ProvideBlockTopMoreListModelFactory;
import com.dravator.rmtnews.di.module.BlockTopMoreListModule_ProvideBlockTopMoreListViewFactory;
import com.dravator.rmtnews.fragment.BlockTopMoreListFragment;
import com.dravator.rmtnews.fragment.BlockTopMoreListFragment_MembersInjector;
import com.dravator.rmtnews.model.data.BlockTopMoreListModel;
import com.dravator.rmtnews.model.data.BlockTopMoreListModel_Factory;
import com.dravator.rmtnews.presenter.BlockTopMoreListPresenter;
import com.dravator.rmtnews.presenter.BlockTopMoreListPresenter_Factory;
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
 * Hand-written in the shape Dagger 2.16 generates for BlockTopMoreListComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerBlockTopMoreListComponent implements BlockTopMoreListComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Concrete model, built from the repository manager, Gson and Application providers; cached so
   * the module's provide method always receives the same model.
   */
  private Provider<BlockTopMoreListModel> blockTopMoreListModelProvider;

  /**
   * Contract view of the model: the module's provide method gets the cached concrete model, and
   * its result is cached again.
   */
  private Provider<BlockTopMoreListContract.Model> provideBlockTopMoreListModelProvider;

  /**
   * The view factory takes only the module; once cached, later gets return the first view the
   * module handed out.
   */
  private Provider<BlockTopMoreListContract.View> provideBlockTopMoreListViewProvider;

  private Provider<BlockTopMoreListPresenter> blockTopMoreListPresenterProvider;

  private MembersInjector<BlockTopMoreListFragment> blockTopMoreListFragmentMembersInjector;

  private DaggerBlockTopMoreListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // AppComponent values are wrapped first because every later factory takes them as arguments; a
    // field read before it is assigned is still null, so reordering these steps would pass null
    // providers downstream.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // DoubleCheck.provider only wraps the factory; the model is built on the first get(), which
    // here is set off by inject() asking for the presenter.
    this.blockTopMoreListModelProvider =
        DoubleCheck.provider(
            BlockTopMoreListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideBlockTopMoreListModelProvider =
        DoubleCheck.provider(
            BlockTopMoreListModule_ProvideBlockTopMoreListModelFactory.create(builder.blockTopMoreListModule, blockTopMoreListModelProvider));
    this.provideBlockTopMoreListViewProvider =
        DoubleCheck.provider(BlockTopMoreListModule_ProvideBlockTopMoreListViewFactory.create(builder.blockTopMoreListModule));
    this.blockTopMoreListPresenterProvider =
        DoubleCheck.provider(
            BlockTopMoreListPresenter_Factory.create(
                provideBlockTopMoreListModelProvider,
                provideBlockTopMoreListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    // The injector keeps the cached presenter provider, so every fragment passed to inject() on
    // this component receives the same presenter instance.
    this.blockTopMoreListFragmentMembersInjector = BlockTopMoreListFragment_MembersInjector.create(blockTopMoreListPresenterProvider);
  }

  @Override
  public void inject(BlockTopMoreListFragment fragment) {
    // The constructor always runs initialize() first, so the injector is set before any call can
    // reach this line.
    blockTopMoreListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Builder values are read only in initialize(), during build(); changing the builder afterwards
   * does not alter a built component, and each build() call makes a new component with its own
   * cached model, view and presenter.
   */
  public static final class Builder {
    private BlockTopMoreListModule blockTopMoreListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public BlockTopMoreListComponent build() {
      // The module is checked first, so a builder missing both values reports the module.
      if (blockTopMoreListModule == null) {
        throw new IllegalStateException(BlockTopMoreListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBlockTopMoreListComponent(this);
    }

    /**
     * A null argument fails at once with a NullPointerException from checkNotNull rather than
     * later in build(); calling again replaces the earlier module.
     */
    public Builder blockTopMoreListModule(BlockTopMoreListModule blockTopMoreListModule) {
      this.blockTopMoreListModule = Preconditions.checkNotNull(blockTopMoreListModule);
      return this;
    }

    /**
     * Same null rule; whichever AppComponent is set last is the one whose values the component
     * reads.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
