/*
 * Dagger members injector for TaskCreateActivity. It holds a provider of TaskCreatePresenter, and
 * on each injectMembers call it asks the provider for a presenter and hands it to the base
 * activity's static helper, which assigns the activity's presenter field. The static create method
 * is a shortcut for the constructor.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.TaskCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCreateActivity_MembersInjector
    implements MembersInjector<TaskCreateActivity> {
  private final Provider<TaskCreatePresenter> mPresenterProvider;

  public TaskCreateActivity_MembersInjector(
      Provider<TaskCreatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskCreateActivity> create(
      Provider<TaskCreatePresenter> mPresenterProvider) {
    return new TaskCreateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskCreateActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
