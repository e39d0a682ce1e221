/*
 * Serves the view stored in a TaskDetailModule through Dagger's Factory interface, and fails at
 * once if that view is null.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskDetailModule_ProvideTaskDetailViewFactory
        implements Factory<TaskDetailContract.View> {
    private final TaskDetailModule module;

    public TaskDetailModule_ProvideTaskDetailViewFactory(TaskDetailModule module) {
        this.module = module;
    }

    /**
     * Returns the very object given to the TaskDetailModule constructor; a module built with a
     * null view makes every call throw NullPointerException.
     */
    @Override
    public TaskDetailContract.View get() {
        return Preconditions.checkNotNull(
                module.provideTaskDetailView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskDetailModule_ProvideTaskDetailViewFactory create(TaskDetailModule module) {
        return new TaskDetailModule_ProvideTaskDetailViewFactory(module);
    }

    /**
     * Static form of get() that needs only the module instance.
     */
    public static TaskDetailContract.View proxyProvideTaskDetailView(TaskDetailModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTaskDetailView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
