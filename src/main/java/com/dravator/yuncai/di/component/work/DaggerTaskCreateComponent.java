/*
 * Creates the task-creation screen's presenter from AppComponent services and TaskCreateModule
 * outputs and hands it to a TaskCreateActivity through inject(). The builder gathers both inputs
 * and build() validates them. The constructor's single call to initialize then connects the
 * providers from the leaves up to the activity's members injector.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.TaskCreateModule;
import com.dravator.yuncai.di.module.work.TaskCreateModule_ProvideCreateTaskModelFactory;
import com.dravator.yuncai.di.module.work.TaskCreateModule_ProvideCreateTaskViewFactory;
import com.dravator.yuncai.mvp.contract.work.TaskCreateContract;
import com.dravator.yuncai.mvp.model.data.work.TaskCreateModel;
import com.dravator.yuncai.mvp.model.data.work.TaskCreateModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.TaskCreatePresenter;
import com.dravator.yuncai.mvp.presenter.work.TaskCreatePresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCreateActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCreateActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the TaskCreateModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerTaskCreateComponent implements TaskCreateComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<TaskCreateModel> taskCreateModelProvider;

  /**
   * Named after the module's provide method for the contract Model, and it draws on the cached
   * concrete model provider above.
   */
  private Provider<TaskCreateContract.Model> provideCreateTaskModelProvider;

  private Provider<TaskCreateContract.View> provideCreateTaskViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TaskCreatePresenter> taskCreatePresenterProvider;

  private MembersInjector<TaskCreateActivity> taskCreateActivityMembersInjector;

  private DaggerTaskCreateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order because each create() keeps the provider value passed at
   * that instant, so reordering could leave a factory with null. No object is built here, because
   * DoubleCheck waits for the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.taskCreateModelProvider = DoubleCheck.provider(
        TaskCreateModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideCreateTaskModelProvider = DoubleCheck.provider(
        TaskCreateModule_ProvideCreateTaskModelFactory.create(builder.taskCreateModule, taskCreateModelProvider));
    // The view needs only the module, and DoubleCheck keeps the first one it returns for this
    // component's lifetime.
    this.provideCreateTaskViewProvider = DoubleCheck.provider(
        TaskCreateModule_ProvideCreateTaskViewFactory.create(builder.taskCreateModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The error handler, application and app manager reach the presenter directly from the
    // AppComponent, while the model and view arrive through the cached module providers.
    this.taskCreatePresenterProvider = DoubleCheck.provider(
        TaskCreatePresenter_Factory.create(
            provideCreateTaskModelProvider,
            provideCreateTaskViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Holding a provider lets presenter creation wait until the first inject call.
    this.taskCreateActivityMembersInjector = TaskCreateActivity_MembersInjector.create(taskCreatePresenterProvider);
  }

  /**
   * Fills the activity's injected members through the members injector; a new component is
   * required to obtain a different presenter.
   */
  @Override
  public void inject(TaskCreateActivity target) {
    taskCreateActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private TaskCreateModule taskCreateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public TaskCreateComponent build() {
      // The module is tested before the AppComponent, so when both are absent only the module is
      // named, as in "com.dravator.yuncai.di.module.work.TaskCreateModule must be set".
      if (taskCreateModule == null) {
        throw new IllegalStateException(TaskCreateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Builds a fresh component every time, so reusing this builder yields components that share
      // inputs but not cached objects.
      return new DaggerTaskCreateComponent(this);
    }

    public Builder taskCreateModule(TaskCreateModule taskCreateModule) {
      // Fails fast with a NullPointerException on null.
      this.taskCreateModule = Preconditions.checkNotNull(taskCreateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
