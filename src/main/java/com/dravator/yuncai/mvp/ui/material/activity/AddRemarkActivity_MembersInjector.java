/*
 * Gives an AddRemarkActivity its presenter. create wraps a provider, and injectMembers takes a
 * presenter from that provider on each call and passes it to the base activity's injector, which
 * assigns the mPresenter field.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.material.AddRemarkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddRemarkActivity_MembersInjector implements MembersInjector<AddRemarkActivity> {
  private final Provider<AddRemarkPresenter> mPresenterProvider;

  public AddRemarkActivity_MembersInjector(Provider<AddRemarkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddRemarkActivity> create(
      Provider<AddRemarkPresenter> mPresenterProvider) {
    return new AddRemarkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddRemarkActivity instance) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
