/*
 * Injects TaskCloseActivity by taking a presenter from the supplied provider and passing it to the
 * base activity's presenter injector.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.TaskClosePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCloseActivity_MembersInjector implements MembersInjector<TaskCloseActivity> {
  /**
   * Queried on every injectMembers call; whether each call yields a new presenter depends on how
   * the provider is scoped.
   */
  private final Provider<TaskClosePresenter> mPresenterProvider;

  public TaskCloseActivity_MembersInjector(Provider<TaskClosePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskCloseActivity> create(
      Provider<TaskClosePresenter> mPresenterProvider) {
    return new TaskCloseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskCloseActivity instance) {
    // The presenter field lives in the base activity, so assignment goes through that class's
    // static injector method.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
