/*
 * Injects the activity's presenter: each call to `injectMembers` takes a `CommunicatePresenter`
 * from the stored provider and sets it on the activity through the base-activity injector helper.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.home.CommunicatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrincipalActivity_MembersInjector implements MembersInjector<PrincipalActivity> {
  private final Provider<CommunicatePresenter> mPresenterProvider;

  public PrincipalActivity_MembersInjector(Provider<CommunicatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrincipalActivity> create(
      Provider<CommunicatePresenter> mPresenterProvider) {
    return new PrincipalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PrincipalActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
