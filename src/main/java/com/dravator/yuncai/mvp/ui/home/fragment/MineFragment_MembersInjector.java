/*
 * Dagger members injector for MineFragment: each injectMembers call asks the provider for a
 * presenter and hands it to the base fragment's injector method.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.home.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a MinePresenter into the fragment's inherited presenter field.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<MinePresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // The provider is asked on every call, so whether the same presenter comes back depends on how
    // the provider is scoped.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
