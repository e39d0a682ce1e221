/*
 * Injects a TaskHarvestPresenter into TaskDetailFragment. The Provider given to the constructor or
 * create is kept, and each injectMembers call takes one presenter from it and passes it to the
 * base fragment's injector, filling the presenter field the fragment uses.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.TaskHarvestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailFragment_MembersInjector implements MembersInjector<TaskDetailFragment> {
  private final Provider<TaskHarvestPresenter> mPresenterProvider;

  public TaskDetailFragment_MembersInjector(Provider<TaskHarvestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskDetailFragment> create(
      Provider<TaskHarvestPresenter> mPresenterProvider) {
    return new TaskDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskDetailFragment instance) {
    // get() runs once per call, so presenter sharing depends on the provider supplied.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
