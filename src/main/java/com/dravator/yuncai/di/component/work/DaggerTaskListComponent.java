/*
 * Wires the task-list screen. A TaskListModel is built from the AppComponent's repository manager,
 * Gson and Application and handed through TaskListModule as the contract Model. The presenter
 * factory combines it with the module's View, the error handler, Application and AppManager. The
 * Builder must receive both the module and the AppComponent before build(), and only then can
 * inject fill a TaskListFragment.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.TaskListModule;
import com.dravator.yuncai.di.module.work.TaskListModule_ProvideTaskListModelFactory;
import com.dravator.yuncai.di.module.work.TaskListModule_ProvideTaskListViewFactory;
import com.dravator.yuncai.mvp.contract.work.TaskListContract;
import com.dravator.yuncai.mvp.model.data.work.TaskListModel;
import com.dravator.yuncai.mvp.model.data.work.TaskListModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.TaskListPresenter;
import com.dravator.yuncai.mvp.presenter.work.TaskListPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskListFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the TaskListModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerTaskListComponent implements TaskListComponent {
  /**
   * All provider fields are written once in initialize and read by inject afterwards.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<TaskListModel> taskListModelProvider;

  private Provider<TaskListContract.Model> provideTaskListModelProvider;

  private Provider<TaskListContract.View> provideTaskListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TaskListPresenter> taskListPresenterProvider;

  private MembersInjector<TaskListFragment> taskListFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after confirming neither input is null.
   */
  private DaggerTaskListComponent(Builder builder) {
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
    // The DoubleCheck wrapper creates the model on the first get() and returns that instance on
    // every later call.
    this.taskListModelProvider = DoubleCheck.provider(
        TaskListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideTaskListModelProvider = DoubleCheck.provider(
        TaskListModule_ProvideTaskListModelFactory.create(builder.taskListModule, taskListModelProvider));
    // The wrapped View provider calls the module method at most once per component.
    this.provideTaskListViewProvider = DoubleCheck.provider(
        TaskListModule_ProvideTaskListViewFactory.create(builder.taskListModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // The presenter is also wrapped, so its five providers are first read when the presenter is
    // first requested.
    this.taskListPresenterProvider = DoubleCheck.provider(
        TaskListPresenter_Factory.create(
            provideTaskListModelProvider,
            provideTaskListViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // The injector is built last because it needs the finished presenter provider.
    this.taskListFragmentMembersInjector = TaskListFragment_MembersInjector.create(taskListPresenterProvider);
  }

  @Override
  public void inject(TaskListFragment target) {
    taskListFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private TaskListModule taskListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public TaskListComponent build() {
      // The module check comes first, so its message wins when both inputs are absent.
      if (taskListModule == null) {
        throw new IllegalStateException(TaskListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskListComponent(this);
    }

    public Builder taskListModule(TaskListModule taskListModule) {
      // Null is refused immediately with a NullPointerException; a repeated call keeps the newest
      // module.
      this.taskListModule = Preconditions.checkNotNull(taskListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
