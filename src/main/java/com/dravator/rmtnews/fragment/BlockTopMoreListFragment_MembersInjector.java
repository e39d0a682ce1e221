/*
 * Dagger members injector for BlockTopMoreListFragment: it keeps a presenter provider, and on
 * injectMembers it takes one presenter and passes it to
 * HBaseFragment_MembersInjector.injectMPresenter for the fragment.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.rmtnews.presenter.BlockTopMoreListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockTopMoreListFragment_MembersInjector implements MembersInjector<BlockTopMoreListFragment> {
  private final Provider<BlockTopMoreListPresenter> mPresenterProvider;

  public BlockTopMoreListFragment_MembersInjector(Provider<BlockTopMoreListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlockTopMoreListFragment> create(Provider<BlockTopMoreListPresenter> mPresenterProvider) {
    return new BlockTopMoreListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlockTopMoreListFragment instance) {
    // get() is called on each injection, so whether a presenter is reused depends on the
    // provider's scope.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
