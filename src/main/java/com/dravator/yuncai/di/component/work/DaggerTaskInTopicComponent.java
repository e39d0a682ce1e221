/*
 * Wires the task-in-topic screen. The AppComponent's repository manager, Gson and Application
 * build a TaskInTopicModel, which TaskInTopicModule exposes as the contract Model. The presenter
 * factory then combines that Model with the module's View, the error handler, Application and
 * AppManager. Callers supply both inputs to the Builder and call build(); after that, inject fills
 * a TaskInTopicFragment from the presenter provider set up once in initialize.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.TaskInTopicModule;
import com.dravator.yuncai.di.module.work.TaskInTopicModule_ProvideTaskInTopicModelFactory;
import com.dravator.yuncai.di.module.work.TaskInTopicModule_ProvideTaskInTopicViewFactory;
import com.dravator.yuncai.mvp.contract.work.TaskInTopicContract;
import com.dravator.yuncai.mvp.model.data.work.TaskInTopicModel;
import com.dravator.yuncai.mvp.model.data.work.TaskInTopicModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.TaskInTopicPresenter;
import com.dravator.yuncai.mvp.presenter.work.TaskInTopicPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskInTopicFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskInTopicFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the TaskInTopicModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerTaskInTopicComponent implements TaskInTopicComponent {
  /**
   * Set only inside initialize; later inject calls reuse these providers unchanged.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<TaskInTopicModel> taskInTopicModelProvider;

  private Provider<TaskInTopicContract.Model> provideTaskInTopicModelProvider;

  private Provider<TaskInTopicContract.View> provideTaskInTopicViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TaskInTopicPresenter> taskInTopicPresenterProvider;

  private MembersInjector<TaskInTopicFragment> taskInTopicFragmentMembersInjector;

  /**
   * Reached only from Builder.build() once both inputs are non-null.
   */
  private DaggerTaskInTopicComponent(Builder builder) {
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
    // DoubleCheck defers creation: the model is made on the first get() and the same object is
    // returned afterwards.
    this.taskInTopicModelProvider = DoubleCheck.provider(
        TaskInTopicModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideTaskInTopicModelProvider = DoubleCheck.provider(
        TaskInTopicModule_ProvideTaskInTopicModelFactory.create(builder.taskInTopicModule, taskInTopicModelProvider));
    // The module's view method therefore runs at most once for this component.
    this.provideTaskInTopicViewProvider = DoubleCheck.provider(
        TaskInTopicModule_ProvideTaskInTopicViewFactory.create(builder.taskInTopicModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter factory takes five providers; applicationProvider is shared with the model
    // factory above.
    this.taskInTopicPresenterProvider = DoubleCheck.provider(
        TaskInTopicPresenter_Factory.create(
            provideTaskInTopicModelProvider,
            provideTaskInTopicViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector holds the DoubleCheck-wrapped provider, so injecting two fragments from one
    // component gives both the same presenter.
    this.taskInTopicFragmentMembersInjector = TaskInTopicFragment_MembersInjector.create(taskInTopicPresenterProvider);
  }

  @Override
  public void inject(TaskInTopicFragment target) {
    taskInTopicFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private TaskInTopicModule taskInTopicModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public TaskInTopicComponent build() {
      // The module is checked before the AppComponent; with both missing, only the module error is
      // raised.
      if (taskInTopicModule == null) {
        throw new IllegalStateException(TaskInTopicModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskInTopicComponent(this);
    }

    public Builder taskInTopicModule(TaskInTopicModule taskInTopicModule) {
      // A null argument fails here with a NullPointerException rather than later in build();
      // calling the setter again overwrites the earlier module.
      this.taskInTopicModule = Preconditions.checkNotNull(taskInTopicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
