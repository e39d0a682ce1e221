/*
 * Wires the topic-list screens. The AppComponent's repository manager, Gson and Application build
 * a TopicListModel, which TopicListModule exposes as the contract Model. The presenter factory
 * combines that Model with the module's View, the error handler, Application and AppManager.
 * TopicListFragment is filled by its own members injector. WaitForGetFragment is filled by an
 * inline injector that only sets the base fragment's presenter, and both draw on one presenter
 * provider. The Builder must receive both inputs before build().
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.TopicListModule;
import com.dravator.yuncai.di.module.work.TopicListModule_ProvideTopicListModelFactory;
import com.dravator.yuncai.di.module.work.TopicListModule_ProvideTopicListViewFactory;
import com.dravator.yuncai.mvp.contract.work.TopicListContract;
import com.dravator.yuncai.mvp.model.data.work.TopicListModel;
import com.dravator.yuncai.mvp.model.data.work.TopicListModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.TopicListPresenter;
import com.dravator.yuncai.mvp.presenter.work.TopicListPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment_MembersInjector;
import com.dravator.yuncai.mvp.ui.work.fragment.WaitForGetFragment;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the TopicListModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerTopicListComponent implements TopicListComponent {
  /**
   * Written once in initialize and then only read, both by the generated injector and by the
   * inline lambda below.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<TopicListModel> topicListModelProvider;

  private Provider<TopicListContract.Model> provideTopicListModelProvider;

  private Provider<TopicListContract.View> provideTopicListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TopicListPresenter> topicListPresenterProvider;

  private MembersInjector<TopicListFragment> topicListFragmentMembersInjector;

  private MembersInjector<WaitForGetFragment> waitForGetFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, once both inputs are known to be non-null.
   */
  private DaggerTopicListComponent(Builder builder) {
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
    // DoubleCheck makes the model lazily on the first get() and returns that one instance
    // afterwards.
    this.topicListModelProvider = DoubleCheck.provider(
        TopicListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideTopicListModelProvider = DoubleCheck.provider(
        TopicListModule_ProvideTopicListModelFactory.create(builder.topicListModule, topicListModelProvider));
    // The module's view method therefore runs at most once, and both fragment types get that
    // single View through the presenter.
    this.provideTopicListViewProvider = DoubleCheck.provider(
        TopicListModule_ProvideTopicListViewFactory.create(builder.topicListModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter is created on its first get(), whichever of the two fragment types asks first.
    this.topicListPresenterProvider = DoubleCheck.provider(
        TopicListPresenter_Factory.create(
            provideTopicListModelProvider,
            provideTopicListViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Because the lambda below also calls get() on this DoubleCheck provider, a TopicListFragment
    // and a WaitForGetFragment injected from one component end up with the same presenter.
    this.topicListFragmentMembersInjector = TopicListFragment_MembersInjector.create(topicListPresenterProvider);
    // WaitForGetFragment declares no injected field of its own: only the base fragment's presenter is set.
    this.waitForGetFragmentMembersInjector = instance ->
        HBaseFragment_MembersInjector.injectMPresenter(instance, topicListPresenterProvider.get());
  }

  @Override
  public void inject(TopicListFragment target) {
    topicListFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(WaitForGetFragment target) {
    waitForGetFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private TopicListModule topicListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public TopicListComponent build() {
      // The module check runs first, so with both inputs absent only the module error is thrown.
      if (topicListModule == null) {
        throw new IllegalStateException(TopicListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopicListComponent(this);
    }

    public Builder topicListModule(TopicListModule topicListModule) {
      // A null module fails immediately with a NullPointerException; calling the setter again
      // replaces the earlier value.
      this.topicListModule = Preconditions.checkNotNull(topicListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
