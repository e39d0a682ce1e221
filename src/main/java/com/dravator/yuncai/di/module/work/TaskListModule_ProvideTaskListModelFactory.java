/*
 * Wraps TaskListModule's model binding as a Dagger Factory: get() draws a TaskListModel from
 * modelProvider, passes it through provideTaskListModel, which returns it unchanged, and
 * null-checks the outcome. create() builds the factory, and the static proxy applies the check to
 * a model given directly.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskListContract;
import com.dravator.yuncai.mvp.model.data.work.TaskListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskListModule_ProvideTaskListModelFactory
        implements Factory<TaskListContract.Model> {
    private final TaskListModule module;

    private final Provider<TaskListModel> modelProvider;

    public TaskListModule_ProvideTaskListModelFactory(
            TaskListModule module, Provider<TaskListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TaskListContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideTaskListModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskListModule_ProvideTaskListModelFactory create(
            TaskListModule module, Provider<TaskListModel> modelProvider) {
        return new TaskListModule_ProvideTaskListModelFactory(module, modelProvider);
    }

    public static TaskListContract.Model proxyProvideTaskListModel(
            TaskListModule instance, TaskListModel model) {
        return Preconditions.checkNotNull(
                instance.provideTaskListModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
