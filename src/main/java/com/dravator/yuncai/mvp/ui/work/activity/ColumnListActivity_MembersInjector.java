/*
 * Supplies the activity's presenter: on each injectMembers call, it takes a presenter from the
 * provider and stores it through the base activity's injector.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.ColumnListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColumnListActivity_MembersInjector implements MembersInjector<ColumnListActivity> {
  private final Provider<ColumnListPresenter> mPresenterProvider;

  public ColumnListActivity_MembersInjector(Provider<ColumnListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ColumnListActivity> create(
      Provider<ColumnListPresenter> mPresenterProvider) {
    return new ColumnListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ColumnListActivity instance) {
    // Whether each call gets a new presenter or a shared one depends on the provider's scope.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
