/*
 * Wires the task-harvest screen in a fixed chain. The AppComponent's repository manager, Gson and
 * Application become a TaskHarvestModel. TaskHarvestModule turns that into the contract Model,
 * which is joined with the module's View, the error handler, Application and AppManager into one
 * TaskHarvestPresenter. Callers set both inputs on the Builder and call build() before any inject
 * call, and the constructor runs initialize exactly once. MaterialDeleteActivity and
 * TaskDetailFragment are filled from the same presenter provider, so both can see state held in
 * that presenter.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.TaskHarvestModule;
import com.dravator.yuncai.di.module.work.TaskHarvestModule_ProvideTaskHarvestModelFactory;
import com.dravator.yuncai.di.module.work.TaskHarvestModule_ProvideTaskHarvestViewFactory;
import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;
import com.dravator.yuncai.mvp.model.data.work.TaskHarvestModel;
import com.dravator.yuncai.mvp.model.data.work.TaskHarvestModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.TaskHarvestPresenter;
import com.dravator.yuncai.mvp.presenter.work.TaskHarvestPresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.MaterialDeleteActivity;
import com.dravator.yuncai.mvp.ui.work.activity.MaterialDeleteActivity_MembersInjector;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskDetailFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskDetailFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the TaskHarvestModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerTaskHarvestComponent implements TaskHarvestComponent {
  /**
   * These fields are assigned only in initialize and never changed afterwards, so every inject
   * call walks the same provider chain.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<TaskHarvestModel> taskHarvestModelProvider;

  private Provider<TaskHarvestContract.Model> provideTaskHarvestModelProvider;

  private Provider<TaskHarvestContract.View> provideTaskHarvestViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TaskHarvestPresenter> taskHarvestPresenterProvider;

  private MembersInjector<MaterialDeleteActivity> materialDeleteActivityMembersInjector;

  private MembersInjector<TaskDetailFragment> taskDetailFragmentMembersInjector;

  /**
   * Private: only Builder.build() reaches this, after its null checks, so initialize never reads a
   * missing module or AppComponent.
   */
  private DaggerTaskHarvestComponent(Builder builder) {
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
    // DoubleCheck builds the model on the first get() and returns that same object on later calls,
    // so nothing is constructed while initialize runs.
    this.taskHarvestModelProvider = DoubleCheck.provider(
        TaskHarvestModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideTaskHarvestModelProvider = DoubleCheck.provider(
        TaskHarvestModule_ProvideTaskHarvestModelFactory.create(builder.taskHarvestModule, taskHarvestModelProvider));
    // The View provider is wrapped too, so the module's view method runs at most once per
    // component.
    this.provideTaskHarvestViewProvider = DoubleCheck.provider(
        TaskHarvestModule_ProvideTaskHarvestViewFactory.create(builder.taskHarvestModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // applicationProvider feeds both the model factory and this presenter factory, so both take
    // their Application from the same source.
    this.taskHarvestPresenterProvider = DoubleCheck.provider(
        TaskHarvestPresenter_Factory.create(
            provideTaskHarvestModelProvider,
            provideTaskHarvestViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Both injectors read one presenter provider. An activity and a fragment injected from this
    // component receive the single presenter that DoubleCheck keeps, while a second built
    // component makes a second presenter.
    this.materialDeleteActivityMembersInjector = MaterialDeleteActivity_MembersInjector.create(taskHarvestPresenterProvider);
    this.taskDetailFragmentMembersInjector = TaskDetailFragment_MembersInjector.create(taskHarvestPresenterProvider);
  }

  @Override
  public void inject(MaterialDeleteActivity target) {
    materialDeleteActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TaskDetailFragment target) {
    taskDetailFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private TaskHarvestModule taskHarvestModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public TaskHarvestComponent build() {
      // The module is checked first, so when neither input was set the message names the module.
      if (taskHarvestModule == null) {
        throw new IllegalStateException(TaskHarvestModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskHarvestComponent(this);
    }

    public Builder taskHarvestModule(TaskHarvestModule taskHarvestModule) {
      // checkNotNull throws a NullPointerException at once on null, so build() reaches its
      // IllegalStateException only when a setter was never called; a second call to a setter
      // replaces the first value.
      this.taskHarvestModule = Preconditions.checkNotNull(taskHarvestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
