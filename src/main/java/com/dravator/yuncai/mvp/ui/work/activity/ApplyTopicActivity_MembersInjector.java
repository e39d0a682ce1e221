/*
 * Injects ApplyTopicActivity's presenter. It holds a Provider, and each injectMembers call takes a
 * value from it and passes that value to the base activity's injectMPresenter.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.ApplyTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyTopicActivity_MembersInjector implements MembersInjector<ApplyTopicActivity> {
  private final Provider<ApplyTopicPresenter> mPresenterProvider;

  public ApplyTopicActivity_MembersInjector(Provider<ApplyTopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplyTopicActivity> create(
      Provider<ApplyTopicPresenter> mPresenterProvider) {
    return new ApplyTopicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplyTopicActivity instance) {
    // get() is called on every injection; whether it returns a new presenter depends on the
    // provider's scope.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
