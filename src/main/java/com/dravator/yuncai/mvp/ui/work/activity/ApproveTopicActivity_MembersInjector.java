/*
 * Supplies the activity's presenter: each injectMembers call takes one value from the provider and
 * passes it to the base activity's injector, which stores it as mPresenter.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.ApproveTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApproveTopicActivity_MembersInjector implements MembersInjector<ApproveTopicActivity> {
  private final Provider<ApproveTopicPresenter> mPresenterProvider;

  public ApproveTopicActivity_MembersInjector(Provider<ApproveTopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApproveTopicActivity> create(
      Provider<ApproveTopicPresenter> mPresenterProvider) {
    return new ApproveTopicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApproveTopicActivity instance) {
    // The provider is asked again on every call, so repeated injection may receive a different
    // presenter instance.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
