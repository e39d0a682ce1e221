/*
 * Sets the presenter field of a ClueFragment from a Provider: each injectMembers call takes one
 * presenter from the provider and passes it to the base fragment's injector.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.home.CluePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClueFragment_MembersInjector implements MembersInjector<ClueFragment> {
  /**
   * Asked once for each injectMembers call.
   */
  private final Provider<CluePresenter> mPresenterProvider;

  public ClueFragment_MembersInjector(Provider<CluePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, the same as calling the constructor.
   */
  public static MembersInjector<ClueFragment> create(Provider<CluePresenter> mPresenterProvider) {
    return new ClueFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClueFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
