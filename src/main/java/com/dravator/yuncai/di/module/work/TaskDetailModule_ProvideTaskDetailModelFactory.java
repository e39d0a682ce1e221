/*
 * Adapts TaskDetailModule.provideTaskDetailModel to Dagger's Factory interface: get() takes a
 * TaskDetailModel from modelProvider, passes it through the module, which returns it unchanged,
 * and null-checks the result. create() and the static proxy expose the same steps, the proxy
 * taking the model directly.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskDetailContract;
import com.dravator.yuncai.mvp.model.data.work.TaskDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskDetailModule_ProvideTaskDetailModelFactory
        implements Factory<TaskDetailContract.Model> {
    private final TaskDetailModule module;

    private final Provider<TaskDetailModel> modelProvider;

    public TaskDetailModule_ProvideTaskDetailModelFactory(
            TaskDetailModule module, Provider<TaskDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TaskDetailContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideTaskDetailModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskDetailModule_ProvideTaskDetailModelFactory create(
            TaskDetailModule module, Provider<TaskDetailModel> modelProvider) {
        return new TaskDetailModule_ProvideTaskDetailModelFactory(module, modelProvider);
    }

    public static TaskDetailContract.Model proxyProvideTaskDetailModel(
            TaskDetailModule instance, TaskDetailModel model) {
        return Preconditions.checkNotNull(
                instance.provideTaskDetailModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
