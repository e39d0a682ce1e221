/*
 * Builds the task-detail screen's presenter from AppComponent services and TaskDetailModule
 * outputs and injects it into a TaskDetailActivity. Build order is fixed: the builder takes both
 * inputs and build() rejects a missing one. The private constructor then calls initialize, which
 * links each provider to ones already assigned.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.TaskDetailModule;
import com.dravator.yuncai.di.module.work.TaskDetailModule_ProvideTaskDetailModelFactory;
import com.dravator.yuncai.di.module.work.TaskDetailModule_ProvideTaskDetailViewFactory;
import com.dravator.yuncai.mvp.contract.work.TaskDetailContract;
import com.dravator.yuncai.mvp.model.data.work.TaskDetailModel;
import com.dravator.yuncai.mvp.model.data.work.TaskDetailModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.TaskDetailPresenter;
import com.dravator.yuncai.mvp.presenter.work.TaskDetailPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.TaskDetailActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskDetailActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the TaskDetailModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerTaskDetailComponent implements TaskDetailComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The concrete model, DoubleCheck-cached, used only as input to the module's model factory.
   */
  private Provider<TaskDetailModel> taskDetailModelProvider;

  private Provider<TaskDetailContract.Model> provideTaskDetailModelProvider;

  private Provider<TaskDetailContract.View> provideTaskDetailViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TaskDetailPresenter> taskDetailPresenterProvider;

  private MembersInjector<TaskDetailActivity> taskDetailActivityMembersInjector;

  private DaggerTaskDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * These lines must stay in this order because each create() captures the provider value given
   * right then. A provider passed before its field is set would be null inside the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // Built from the repository manager, Gson and application providers, no earlier than the first
    // get(), and then reused.
    this.taskDetailModelProvider = DoubleCheck.provider(
        TaskDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideTaskDetailModelProvider = DoubleCheck.provider(
        TaskDetailModule_ProvideTaskDetailModelFactory.create(builder.taskDetailModule, taskDetailModelProvider));
    this.provideTaskDetailViewProvider = DoubleCheck.provider(
        TaskDetailModule_ProvideTaskDetailViewFactory.create(builder.taskDetailModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter factory gets providers, not instances, so the model and view are requested
    // only when the presenter is first created.
    this.taskDetailPresenterProvider = DoubleCheck.provider(
        TaskDetailPresenter_Factory.create(
            provideTaskDetailModelProvider,
            provideTaskDetailViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Holds the cached presenter provider, so the presenter is made no earlier than the first
    // inject.
    this.taskDetailActivityMembersInjector = TaskDetailActivity_MembersInjector.create(taskDetailPresenterProvider);
  }

  /**
   * The only entry point after construction. It delegates to the members injector, which fills the
   * activity's injected members with the presenter.
   */
  @Override
  public void inject(TaskDetailActivity target) {
    taskDetailActivityMembersInjector.injectMembers(target);
  }

  /**
   * Setters can be chained in any order, repeating one keeps the last value, and each setter
   * refuses null.
   */
  public static final class Builder {
    private TaskDetailModule taskDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public TaskDetailComponent build() {
      // Checked ahead of the AppComponent, so an empty builder fails with
      // "com.dravator.yuncai.di.module.work.TaskDetailModule must be set".
      if (taskDetailModule == null) {
        throw new IllegalStateException(TaskDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the constructor, and initialize reads its fields once, so later
      // setter calls do not change the built component.
      return new DaggerTaskDetailComponent(this);
    }

    public Builder taskDetailModule(TaskDetailModule taskDetailModule) {
      this.taskDetailModule = Preconditions.checkNotNull(taskDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent throws NullPointerException here instead of failing later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
