/*
 * Wraps TaskCreateModule's view binding as a Dagger Factory: get() returns whatever
 * provideCreateTaskView gives, after a null check.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskCreateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskCreateModule_ProvideCreateTaskViewFactory
        implements Factory<TaskCreateContract.View> {
    private final TaskCreateModule module;

    public TaskCreateModule_ProvideCreateTaskViewFactory(TaskCreateModule module) {
        this.module = module;
    }

    /**
     * Holds no cache, so each call goes back to the module; a null view throws
     * NullPointerException instead of reaching the caller.
     */
    @Override
    public TaskCreateContract.View get() {
        return Preconditions.checkNotNull(
                module.provideCreateTaskView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskCreateModule_ProvideCreateTaskViewFactory create(TaskCreateModule module) {
        return new TaskCreateModule_ProvideCreateTaskViewFactory(module);
    }

    /**
     * Same null-checked call as get(), for a caller that has a module instance but no factory.
     */
    public static TaskCreateContract.View proxyProvideCreateTaskView(TaskCreateModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCreateTaskView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
