/*
 * Supplies a TaskInTopicFragment with its presenter. Each injectMembers call takes a value from
 * the provider and passes it to the base fragment's injector, which assigns it to mPresenter.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.TaskInTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskInTopicFragment_MembersInjector implements MembersInjector<TaskInTopicFragment> {
  /**
   * Whether each get returns a new or a shared presenter depends on the provider's binding.
   */
  private final Provider<TaskInTopicPresenter> mPresenterProvider;

  public TaskInTopicFragment_MembersInjector(Provider<TaskInTopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskInTopicFragment> create(
      Provider<TaskInTopicPresenter> mPresenterProvider) {
    return new TaskInTopicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskInTopicFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
