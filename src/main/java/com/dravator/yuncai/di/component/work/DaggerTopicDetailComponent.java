/*
 * Wires the topic-detail screens. The AppComponent's repository manager, Gson and Application
 * produce a TopicDetailModel, which TopicDetailModule exposes as the contract Model. That Model is
 * combined with the module's View, the error handler, Application and AppManager into a
 * TopicDetailPresenter. Both TopicDetailFragment and ApproveTopicDetailFragment are injected from
 * that one presenter provider, so fragments filled by the same component share one presenter and
 * the single View the module supplies. The Builder needs both inputs before build() and before any
 * inject call.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.TopicDetailModule;
import com.dravator.yuncai.di.module.work.TopicDetailModule_ProvideTopicDetailModelFactory;
import com.dravator.yuncai.di.module.work.TopicDetailModule_ProvideTopicDetailViewFactory;
import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;
import com.dravator.yuncai.mvp.model.data.work.TopicDetailModel;
import com.dravator.yuncai.mvp.model.data.work.TopicDetailModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.TopicDetailPresenter;
import com.dravator.yuncai.mvp.presenter.work.TopicDetailPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.fragment.ApproveTopicDetailFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.ApproveTopicDetailFragment_MembersInjector;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicDetailFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicDetailFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the TopicDetailModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerTopicDetailComponent implements TopicDetailComponent {
  /**
   * These providers are assigned only in initialize and are not touched again, so both inject
   * methods share one chain.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<TopicDetailModel> topicDetailModelProvider;

  private Provider<TopicDetailContract.Model> provideTopicDetailModelProvider;

  private Provider<TopicDetailContract.View> provideTopicDetailViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TopicDetailPresenter> topicDetailPresenterProvider;

  private MembersInjector<TopicDetailFragment> topicDetailFragmentMembersInjector;

  private MembersInjector<ApproveTopicDetailFragment> approveTopicDetailFragmentMembersInjector;

  /**
   * Private so that construction always passes through Builder.build() and its null checks.
   */
  private DaggerTopicDetailComponent(Builder builder) {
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
    // DoubleCheck delays creation to the first get() and then returns that same model each time.
    this.topicDetailModelProvider = DoubleCheck.provider(
        TopicDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideTopicDetailModelProvider = DoubleCheck.provider(
        TopicDetailModule_ProvideTopicDetailModelFactory.create(builder.topicDetailModule, topicDetailModelProvider));
    // Wrapping means the module's view method runs at most once, and both fragment types are tied
    // to that one View.
    this.provideTopicDetailViewProvider = DoubleCheck.provider(
        TopicDetailModule_ProvideTopicDetailViewFactory.create(builder.topicDetailModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // applicationProvider is passed both here and to the model factory, so the two read the same
    // Application source.
    this.topicDetailPresenterProvider = DoubleCheck.provider(
        TopicDetailPresenter_Factory.create(
            provideTopicDetailModelProvider,
            provideTopicDetailViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Both injectors take topicDetailPresenterProvider. Injecting a TopicDetailFragment and then
    // an ApproveTopicDetailFragment from one component gives them the same presenter, while
    // separate components give separate presenters.
    this.topicDetailFragmentMembersInjector = TopicDetailFragment_MembersInjector.create(topicDetailPresenterProvider);
    this.approveTopicDetailFragmentMembersInjector = ApproveTopicDetailFragment_MembersInjector.create(topicDetailPresenterProvider);
  }

  @Override
  public void inject(TopicDetailFragment target) {
    topicDetailFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ApproveTopicDetailFragment target) {
    approveTopicDetailFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private TopicDetailModule topicDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public TopicDetailComponent build() {
      // The module is checked before the AppComponent, so it is named first when both are missing.
      if (topicDetailModule == null) {
        throw new IllegalStateException(TopicDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopicDetailComponent(this);
    }

    public Builder topicDetailModule(TopicDetailModule topicDetailModule) {
      // checkNotNull throws a NullPointerException right away on null; setting the module twice
      // keeps the second one.
      this.topicDetailModule = Preconditions.checkNotNull(topicDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
