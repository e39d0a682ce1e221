/*
 * Injects the TaskHarvestPresenter into MaterialDeleteActivity. create wraps a provider, and each
 * injectMembers call takes a value from it and hands it to the base activity injector, which
 * assigns mPresenter.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.TaskHarvestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialDeleteActivity_MembersInjector implements MembersInjector<MaterialDeleteActivity> {
  private final Provider<TaskHarvestPresenter> mPresenterProvider;

  public MaterialDeleteActivity_MembersInjector(Provider<TaskHarvestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaterialDeleteActivity> create(
      Provider<TaskHarvestPresenter> mPresenterProvider) {
    return new MaterialDeleteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaterialDeleteActivity instance) {
    // The presenter field lives on the base activity, so assignment is delegated to that class's
    // injector.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
