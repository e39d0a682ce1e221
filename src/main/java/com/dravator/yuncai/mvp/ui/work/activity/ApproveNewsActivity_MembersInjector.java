/*
 * Injects the presenter into an ApproveNewsActivity: create wraps a presenter provider, and
 * injectMembers takes a presenter from it and hands it to the base activity's injector, which sets
 * the mPresenter field the activity calls.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.ApproveNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApproveNewsActivity_MembersInjector implements MembersInjector<ApproveNewsActivity> {
  private final Provider<ApproveNewsPresenter> mPresenterProvider;

  public ApproveNewsActivity_MembersInjector(Provider<ApproveNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApproveNewsActivity> create(
      Provider<ApproveNewsPresenter> mPresenterProvider) {
    return new ApproveNewsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApproveNewsActivity instance) {
    // Provider.get runs on every injection, so whether one presenter is reused depends on the
    // provider's scope.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
