/*
 * Supplies FeedBackActivity with its presenter. initialize links the AppComponent's repository
 * manager, Gson and Application into the feedback model, then feeds the FeedBackModule's model and
 * view, the error handler, the Application and the AppManager into a memoized presenter provider.
 * inject passes that presenter to the activity through the single members injector. All providers
 * are fixed in the constructor, and instances appear lazily on the first injection.
 */
package com.dravator.yuncai.di.component.user;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.user.FeedBackModule;
import com.dravator.yuncai.di.module.user.FeedBackModule_ProvideFeedBackModelFactory;
import com.dravator.yuncai.di.module.user.FeedBackModule_ProvideFeedBackViewFactory;
import com.dravator.yuncai.mvp.contract.user.FeedBackContract;
import com.dravator.yuncai.mvp.model.data.user.FeedBackModel;
import com.dravator.yuncai.mvp.model.data.user.FeedBackModel_Factory;
import com.dravator.yuncai.mvp.presenter.user.FeedBackPresenter;
import com.dravator.yuncai.mvp.presenter.user.FeedBackPresenter_Factory;
import com.dravator.yuncai.mvp.ui.user.activity.FeedBackActivity;
import com.dravator.yuncai.mvp.ui.user.activity.FeedBackActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the FeedBackModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerFeedBackComponent implements FeedBackComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<FeedBackModel> feedBackModelProvider;

  private Provider<FeedBackContract.Model> provideFeedBackModelProvider;

  private Provider<FeedBackContract.View> provideFeedBackViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<FeedBackPresenter> feedBackPresenterProvider;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private DaggerFeedBackComponent(Builder builder) {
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
    // Wrapping the factory in DoubleCheck.provider makes the first get construct the model and
    // every later get return that same object. The contract-typed provider on the next line is fed
    // from it.
    this.feedBackModelProvider = DoubleCheck.provider(
        FeedBackModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideFeedBackModelProvider = DoubleCheck.provider(
        FeedBackModule_ProvideFeedBackModelFactory.create(builder.feedBackModule, feedBackModelProvider));
    this.provideFeedBackViewProvider = DoubleCheck.provider(
        FeedBackModule_ProvideFeedBackViewFactory.create(builder.feedBackModule));
    // No DoubleCheck is applied to these two here, so whether the same error handler or AppManager
    // comes back each time depends on AppComponentProviders.
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The argument order follows the presenter factory: model, view, error handler, Application,
    // AppManager. applicationProvider is the same provider already given to the model factory.
    this.feedBackPresenterProvider = DoubleCheck.provider(
        FeedBackPresenter_Factory.create(
            provideFeedBackModelProvider,
            provideFeedBackViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    this.feedBackActivityMembersInjector = FeedBackActivity_MembersInjector.create(feedBackPresenterProvider);
  }

  @Override
  public void inject(FeedBackActivity feedbackActivity) {
    // Injecting a second FeedBackActivity from the same component gives it the presenter already
    // handed to the first, because the provider behind the injector is memoized.
    feedBackActivityMembersInjector.injectMembers(feedbackActivity);
  }

  public static final class Builder {
    private FeedBackModule feedBackModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public FeedBackComponent build() {
      // The module is tested first. When both setters are skipped, the exception names
      // FeedBackModule, not AppComponent.
      if (feedBackModule == null) {
        throw new IllegalStateException(FeedBackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }

    public Builder feedBackModule(FeedBackModule feedBackModule) {
      // checkNotNull stops a null module here with a NullPointerException, so build's own check
      // only sees a setter that was never called.
      this.feedBackModule = Preconditions.checkNotNull(feedBackModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
