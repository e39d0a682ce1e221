/*
 * Dagger members injector for DetailCommentFragment: it keeps a presenter provider, and
 * injectMembers takes one presenter from it and passes it to
 * HBaseFragment_MembersInjector.injectMPresenter for the fragment.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.rmtnews.presenter.DetailCommentsPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailCommentFragment_MembersInjector implements MembersInjector<DetailCommentFragment> {
  private final Provider<DetailCommentsPresenter> mPresenterProvider;

  public DetailCommentFragment_MembersInjector(Provider<DetailCommentsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DetailCommentFragment> create(Provider<DetailCommentsPresenter> mPresenterProvider) {
    return new DetailCommentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DetailCommentFragment instance) {
    // get() is called on each injection, so whether a presenter is reused depends on the
    // provider's scope.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
