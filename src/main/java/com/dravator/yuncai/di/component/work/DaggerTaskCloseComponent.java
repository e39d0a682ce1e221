/*
 * Wires a TaskClosePresenter from AppComponent services and TaskCloseModule outputs and injects it
 * into two screens, TaskCloseActivity and TopicDetailActivity. Both injectors share one presenter
 * provider, so within a single component the two activities receive the same presenter, model and
 * view. The builder requires both inputs, and initialize links the providers in dependency order
 * before any inject call.
 */
package com.dravator.yuncai.di.component.work;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.work.TaskCloseModule;
import com.dravator.yuncai.di.module.work.TaskCloseModule_ProvideTaskCloseModelFactory;
import com.dravator.yuncai.di.module.work.TaskCloseModule_ProvideTaskCloseViewFactory;
import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;
import com.dravator.yuncai.mvp.model.data.work.TaskCloseModel;
import com.dravator.yuncai.mvp.model.data.work.TaskCloseModel_Factory;
import com.dravator.yuncai.mvp.presenter.work.TaskClosePresenter;
import com.dravator.yuncai.mvp.presenter.work.TaskClosePresenter_Factory;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCloseActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCloseActivity_MembersInjector;
import com.dravator.yuncai.mvp.ui.work.activity.TopicDetailActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TopicDetailActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the TaskCloseModule must be given.
 * The model and presenter are held once per built component, and every inject call hands out that
 * presenter.
 */
public final class DaggerTaskCloseComponent implements TaskCloseComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<TaskCloseModel> taskCloseModelProvider;

  private Provider<TaskCloseContract.Model> provideTaskCloseModelProvider;

  private Provider<TaskCloseContract.View> provideTaskCloseViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<TaskClosePresenter> taskClosePresenterProvider;

  private MembersInjector<TaskCloseActivity> taskCloseActivityMembersInjector;

  /**
   * A second injector, fed by the same presenter provider as the one above rather than by a
   * presenter of its own.
   */
  private MembersInjector<TopicDetailActivity> topicDetailActivityMembersInjector;

  private DaggerTaskCloseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters because create() stores the provider it is given at that moment. Every
   * field must be assigned before the line that passes it on, or the factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.taskCloseModelProvider = DoubleCheck.provider(
        TaskCloseModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module's model factory gets the module and the cached concrete model provider.
    // DoubleCheck makes its provide method run at most once per component.
    this.provideTaskCloseModelProvider = DoubleCheck.provider(
        TaskCloseModule_ProvideTaskCloseModelFactory.create(builder.taskCloseModule, taskCloseModelProvider));
    this.provideTaskCloseViewProvider = DoubleCheck.provider(
        TaskCloseModule_ProvideTaskCloseViewFactory.create(builder.taskCloseModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // Only one presenter provider exists here, and it is DoubleCheck-cached. Whichever activity is
    // injected first triggers creation, and the other later gets that same object.
    this.taskClosePresenterProvider = DoubleCheck.provider(
        TaskClosePresenter_Factory.create(
            provideTaskCloseModelProvider,
            provideTaskCloseViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    this.taskCloseActivityMembersInjector = TaskCloseActivity_MembersInjector.create(taskClosePresenterProvider);
    // Reuses taskClosePresenterProvider, so TopicDetailActivity is injected with a
    // TaskClosePresenter whose view is the single view from TaskCloseModule.
    this.topicDetailActivityMembersInjector = TopicDetailActivity_MembersInjector.create(taskClosePresenterProvider);
  }

  @Override
  public void inject(TaskCloseActivity target) {
    taskCloseActivityMembersInjector.injectMembers(target);
  }

  /**
   * Like the overload above, but for TopicDetailActivity; Java picks the overload from the
   * argument's static type.
   */
  @Override
  public void inject(TopicDetailActivity target) {
    topicDetailActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private TaskCloseModule taskCloseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public TaskCloseComponent build() {
      // The module check comes first, so an empty builder reports
      // "com.dravator.yuncai.di.module.work.TaskCloseModule must be set".
      if (taskCloseModule == null) {
        throw new IllegalStateException(TaskCloseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build gives separate caches, so activities injected by two different components get
      // two different presenters.
      return new DaggerTaskCloseComponent(this);
    }

    public Builder taskCloseModule(TaskCloseModule taskCloseModule) {
      this.taskCloseModule = Preconditions.checkNotNull(taskCloseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with a NullPointerException, and a second call overwrites the
      // earlier AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
