/*
 * Supplies TaskCloseContract.View to Dagger by calling TaskCloseModule.provideTaskCloseView, which
 * returns the view stored at module construction. get() and the static proxy both reject a null
 * view with a NullPointerException.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskCloseModule_ProvideTaskCloseViewFactory
  implements Factory<TaskCloseContract.View>
{
  private final TaskCloseModule module;

  public TaskCloseModule_ProvideTaskCloseViewFactory(TaskCloseModule module)
  {
    this.module = module;
  }

  public static TaskCloseModule_ProvideTaskCloseViewFactory create(TaskCloseModule module)
  {
    return new TaskCloseModule_ProvideTaskCloseViewFactory(module);
  }

  /**
   * Uses the module argument, so no instance of this factory is required.
   */
  public static TaskCloseContract.View proxyProvideTaskCloseView(TaskCloseModule module)
  {
    return Preconditions.checkNotNull(module.provideTaskCloseView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskCloseContract.View get()
  {
    return Preconditions.checkNotNull(this.module.provideTaskCloseView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
