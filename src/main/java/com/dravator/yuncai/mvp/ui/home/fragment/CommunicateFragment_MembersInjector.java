/*
 * Sets the presenter field of a CommunicateFragment from a Provider: each injectMembers call takes
 * one presenter from the provider and passes it to the base fragment's injector.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.home.CommunicatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicateFragment_MembersInjector implements MembersInjector<CommunicateFragment> {
  /**
   * Asked once for each injectMembers call.
   */
  private final Provider<CommunicatePresenter> mPresenterProvider;

  public CommunicateFragment_MembersInjector(Provider<CommunicatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, the same as calling the constructor.
   */
  public static MembersInjector<CommunicateFragment> create(
      Provider<CommunicatePresenter> mPresenterProvider) {
    return new CommunicateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommunicateFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
