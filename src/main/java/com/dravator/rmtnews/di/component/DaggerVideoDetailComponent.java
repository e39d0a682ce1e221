/*
 * Builds the object graph for the video detail activity. Builder takes a VideoDetailModule and an
 * AppComponent, and build() refuses to go on without both. initialize() then links AppComponent
 * providers into a cached VideoDetailModel. The module maps that model to the contract Model and
 * supplies the View, and these feed a cached VideoDetailPresenter. inject() hands the activity to
 * a members injector built over that presenter provider.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.activity.VideoDetailActivity;
import com.dravator.rmtnews.activity.VideoDetailActivity_MembersInjector;
import com.dravator.rmtnews.contract.VideoDetailContract;
import com.dravator.rmtnews.di.module.VideoDetailModule;
import com.dravator.rmtnews.di.module.VideoDetailModule_ProvideVideoDetailModelFactory;
import com.dravator.rmtnews.di.module.VideoDetailModule_ProvideVideoDetailViewFactory;
import com.dravator.rmtnews.model.data.VideoDetailModel;
import com.dravator.rmtnews.model.data.VideoDetailModel_Factory;
import com.dravator.rmtnews.presenter.VideoDetailPresenter;
import com.dravator.rmtnews.presenter.VideoDetailPresenter_Factory;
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
 * Hand-written in the shape Dagger 2.16 generates for VideoDetailComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerVideoDetailComponent implements VideoDetailComponent {
  /**
   * Unwrapped AppComponent providers, so each use goes back to the AppComponent. Only the
   * application provider is shared between the model and presenter factories.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * The first get() creates the model from the repository manager, Gson and application; every
   * later get() in this component returns that same object.
   */
  private Provider<VideoDetailModel> videoDetailModelProvider;

  private Provider<VideoDetailContract.Model> provideVideoDetailModelProvider;

  /**
   * View provider from the module, cached per component, which ties the presenter to one view.
   */
  private Provider<VideoDetailContract.View> provideVideoDetailViewProvider;

  private Provider<VideoDetailPresenter> videoDetailPresenterProvider;

  private MembersInjector<VideoDetailActivity> videoDetailActivityMembersInjector;

  /**
   * Runs initialize() right away, so by the time build() returns, every field is set and inject()
   * is safe to call.
   */
  private DaggerVideoDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: the model and presenter factories below capture these provider fields as they
    // are when called.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.videoDetailModelProvider =
        DoubleCheck.provider(
            VideoDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideVideoDetailModelProvider =
        DoubleCheck.provider(
            VideoDetailModule_ProvideVideoDetailModelFactory.create(builder.videoDetailModule, videoDetailModelProvider));
    this.provideVideoDetailViewProvider =
        DoubleCheck.provider(VideoDetailModule_ProvideVideoDetailViewFactory.create(builder.videoDetailModule));
    // The presenter is created lazily; nothing in the chain is built until the activity is first
    // injected.
    this.videoDetailPresenterProvider =
        DoubleCheck.provider(
            VideoDetailPresenter_Factory.create(
                provideVideoDetailModelProvider,
                provideVideoDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    this.videoDetailActivityMembersInjector = VideoDetailActivity_MembersInjector.create(videoDetailPresenterProvider);
  }

  @Override
  public void inject(VideoDetailActivity activity) {
    // Repeated calls through one component give the activity the same presenter instance.
    videoDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private VideoDetailModule videoDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public VideoDetailComponent build() {
      // A builder with only one of the two inputs set fails here with IllegalStateException naming
      // the missing type.
      if (videoDetailModule == null) {
        throw new IllegalStateException(VideoDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoDetailComponent(this);
    }

    public Builder videoDetailModule(VideoDetailModule videoDetailModule) {
      // Null fails at once with NullPointerException; the last non-null value set is the one
      // build() uses.
      this.videoDetailModule = Preconditions.checkNotNull(videoDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
