/*
 * Dagger members injector for ThemeMoreListActivity. create and the constructor keep a
 * ThemeMoreListPresenter provider. injectMembers takes a presenter from that provider and gives it
 * to HBaseActivity_MembersInjector.injectMPresenter to be stored as the activity's presenter.
 */
package com.dravator.rmtnews.activity;

import com.dravator.rmtnews.presenter.ThemeMoreListPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ThemeMoreListActivity_MembersInjector implements MembersInjector<ThemeMoreListActivity> {
  private final Provider<ThemeMoreListPresenter> mPresenterProvider;

  public ThemeMoreListActivity_MembersInjector(
      Provider<ThemeMoreListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThemeMoreListActivity> create(
      Provider<ThemeMoreListPresenter> mPresenterProvider) {
    return new ThemeMoreListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeMoreListActivity instance) {
    // The provider is queried on every injectMembers call.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
