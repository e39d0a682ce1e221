/*
 * Supplies TaskCloseContract.Model to Dagger. It obtains a TaskCloseModel from the stored Provider
 * and passes it through TaskCloseModule.provideTaskCloseModel, which returns the same object.
 * get() asks the provider on each call; the static proxy works from a model supplied by the
 * caller.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;
import com.dravator.yuncai.mvp.model.data.work.TaskCloseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskCloseModule_ProvideTaskCloseModelFactory
  implements Factory<TaskCloseContract.Model>
{
  private final TaskCloseModule module;
  /**
   * Consulted on every get(). Sharing of the model is decided here, not in this factory.
   */
  private final Provider<TaskCloseModel> modelProvider;

  public TaskCloseModule_ProvideTaskCloseModelFactory(TaskCloseModule module, Provider<TaskCloseModel> modelProvider)
  {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static TaskCloseModule_ProvideTaskCloseModelFactory create(TaskCloseModule module, Provider<TaskCloseModel> provider)
  {
    return new TaskCloseModule_ProvideTaskCloseModelFactory(module, provider);
  }

  public static TaskCloseContract.Model proxyProvideTaskCloseModel(TaskCloseModule module, TaskCloseModel model)
  {
    return Preconditions.checkNotNull(module.provideTaskCloseModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskCloseContract.Model get()
  {
    // The provider is called first, and the module then returns its model. A null result throws a
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.provideTaskCloseModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
