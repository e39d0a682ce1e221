/*
 * Wires VideoCallActivity to a presenter built from the VideoCallModule and AppComponent services.
 * initialize feeds repository manager, Gson and Application into a cached model, then feeds the
 * module's model and view, the error handler, the Application and the AppManager into a cached
 * presenter provider. inject hands that presenter to the activity through its members injector.
 * All wiring is fixed when build returns, and objects are created on first demand.
 */
package com.dravator.yuncai.di.component.user;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.user.VideoCallModule;
import com.dravator.yuncai.di.module.user.VideoCallModule_ProvideVideoCallModelFactory;
import com.dravator.yuncai.di.module.user.VideoCallModule_ProvideVideoCallViewFactory;
import com.dravator.yuncai.mvp.contract.user.VideoCallContract;
import com.dravator.yuncai.mvp.model.data.user.VideoCallModel;
import com.dravator.yuncai.mvp.model.data.user.VideoCallModel_Factory;
import com.dravator.yuncai.mvp.presenter.user.VideoCallPresenter;
import com.dravator.yuncai.mvp.presenter.user.VideoCallPresenter_Factory;
import com.dravator.yuncai.mvp.ui.user.activity.VideoCallActivity;
import com.dravator.yuncai.mvp.ui.user.activity.VideoCallActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the VideoCallModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerVideoCallComponent implements VideoCallComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<VideoCallModel> videoCallModelProvider;

  private Provider<VideoCallContract.Model> provideVideoCallModelProvider;

  private Provider<VideoCallContract.View> provideVideoCallViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<VideoCallPresenter> videoCallPresenterProvider;

  private MembersInjector<VideoCallActivity> videoCallActivityMembersInjector;

  private DaggerVideoCallComponent(Builder builder) {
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
    // DoubleCheck.provider turns the factory into a once-per-component source. The first get
    // creates the model, and every later get, including those from the contract provider below,
    // reuses it.
    this.videoCallModelProvider = DoubleCheck.provider(
        VideoCallModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideVideoCallModelProvider = DoubleCheck.provider(
        VideoCallModule_ProvideVideoCallModelFactory.create(builder.videoCallModule, videoCallModelProvider));
    // The view comes only from the module passed to the builder. Caching it keeps the presenter
    // tied to one view object.
    this.provideVideoCallViewProvider = DoubleCheck.provider(
        VideoCallModule_ProvideVideoCallViewFactory.create(builder.videoCallModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    // The AppComponent providers are taken as they are, with no caching wrapper added here, while
    // the Application provider is shared with the model factory above.
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.videoCallPresenterProvider = DoubleCheck.provider(
        VideoCallPresenter_Factory.create(
            provideVideoCallModelProvider,
            provideVideoCallViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector is created after the presenter provider because it captures that field's value.
    // Created earlier, it would hold null.
    this.videoCallActivityMembersInjector = VideoCallActivity_MembersInjector.create(videoCallPresenterProvider);
  }

  @Override
  public void inject(VideoCallActivity activity) {
    // The presenter is memoized, so two activities injected by this same component end up holding
    // one presenter instance.
    videoCallActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private VideoCallModule videoCallModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public VideoCallComponent build() {
      // Checking the module first means a builder given only an AppComponent fails with
      // VideoCallModule's canonical name plus " must be set".
      if (videoCallModule == null) {
        throw new IllegalStateException(VideoCallModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoCallComponent(this);
    }

    public Builder videoCallModule(VideoCallModule videoCallModule) {
      // A null module throws a NullPointerException here instead of reaching build. Setting it
      // again overwrites the previous module.
      this.videoCallModule = Preconditions.checkNotNull(videoCallModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
