/*
 * Builds the object graph for the web detail activity. Builder takes a WapDetailModule and an
 * AppComponent, and build() checks both before the private constructor wires the providers in
 * initialize(). A cached WapDetailModel built from AppComponent values is passed through the
 * module into the contract Model. Together with the module's View and three app-level values, it
 * produces one cached WapDetailPresenter, which the activity's members injector uses.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.activity.WapDetailActivity;
import com.dravator.rmtnews.activity.WapDetailActivity_MembersInjector;
import com.dravator.rmtnews.contract.WapDetailContract;
import com.dravator.rmtnews.di.module.WapDetailModule;
import com.dravator.rmtnews.di.module.WapDetailModule_ProvideWapDetailModelFactory;
import com.dravator.rmtnews.di.module.WapDetailModule_ProvideWapDetailViewFactory;
import com.dravator.rmtnews.model.data.WapDetailModel;
import com.dravator.rmtnews.model.data.WapDetailModel_Factory;
import com.dravator.rmtnews.presenter.WapDetailPresenter;
import com.dravator.rmtnews.presenter.WapDetailPresenter_Factory;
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
 * Hand-written in the shape Dagger 2.16 generates for WapDetailComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerWapDetailComponent implements WapDetailComponent {
  /**
   * Five providers read from the AppComponent on each use; none of them is cached here.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * One WapDetailModel per component, thanks to the DoubleCheck wrapper in initialize().
   */
  private Provider<WapDetailModel> wapDetailModelProvider;

  private Provider<WapDetailContract.Model> provideWapDetailModelProvider;

  private Provider<WapDetailContract.View> provideWapDetailViewProvider;

  /**
   * Cached presenter; it also keeps the model and view it was built with for the life of this
   * component.
   */
  private Provider<WapDetailPresenter> wapDetailPresenterProvider;

  private MembersInjector<WapDetailActivity> wapDetailActivityMembersInjector;

  /**
   * Reachable only from build(), which has already ruled out a null module or AppComponent.
   */
  private DaggerWapDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must run before the factory calls below, which take these provider fields by their current
    // value.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.wapDetailModelProvider =
        DoubleCheck.provider(
            WapDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideWapDetailModelProvider =
        DoubleCheck.provider(
            WapDetailModule_ProvideWapDetailModelFactory.create(builder.wapDetailModule, wapDetailModelProvider));
    this.provideWapDetailViewProvider =
        DoubleCheck.provider(WapDetailModule_ProvideWapDetailViewFactory.create(builder.wapDetailModule));
    // DoubleCheck makes presenter creation happen once. For example, three inject() calls build
    // one presenter and reuse it twice.
    this.wapDetailPresenterProvider =
        DoubleCheck.provider(
            WapDetailPresenter_Factory.create(
                provideWapDetailModelProvider,
                provideWapDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    this.wapDetailActivityMembersInjector = WapDetailActivity_MembersInjector.create(wapDetailPresenterProvider);
  }

  @Override
  public void inject(WapDetailActivity activity) {
    // Delegates to the injector made over the cached presenter provider.
    wapDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WapDetailModule wapDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public WapDetailComponent build() {
      // Without the module the component could not build the model or view, so build() stops here.
      if (wapDetailModule == null) {
        throw new IllegalStateException(WapDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWapDetailComponent(this);
    }

    public Builder wapDetailModule(WapDetailModule wapDetailModule) {
      // Throws NullPointerException on null; a second call overwrites the first.
      this.wapDetailModule = Preconditions.checkNotNull(wapDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
