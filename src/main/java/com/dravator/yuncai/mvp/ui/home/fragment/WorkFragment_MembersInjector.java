/*
 * Gives a WorkFragment its presenter. create wraps a provider, and injectMembers takes a presenter
 * from that provider on each call and passes it to the base fragment's injector, which sets the
 * mPresenter field.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.home.WorkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkFragment_MembersInjector implements MembersInjector<WorkFragment> {
  private final Provider<WorkPresenter> mPresenterProvider;

  public WorkFragment_MembersInjector(Provider<WorkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkFragment> create(Provider<WorkPresenter> mPresenterProvider) {
    return new WorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
