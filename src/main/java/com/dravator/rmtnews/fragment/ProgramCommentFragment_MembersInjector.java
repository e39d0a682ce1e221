/*
 * Dagger members injector for ProgramCommentFragment. It holds a provider of
 * DetailCommentsPresenter and, on each injectMembers call, takes an instance from it and assigns
 * it to the fragment's mPresenter through the base fragment's injector.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.rmtnews.presenter.DetailCommentsPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramCommentFragment_MembersInjector implements MembersInjector<ProgramCommentFragment> {
  private final Provider<DetailCommentsPresenter> mPresenterProvider;

  public ProgramCommentFragment_MembersInjector(
      Provider<DetailCommentsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProgramCommentFragment> create(
      Provider<DetailCommentsPresenter> mPresenterProvider) {
    return new ProgramCommentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProgramCommentFragment instance) {
    // Calls get() once per injection; whether this yields a new or shared presenter depends on the
    // provider's scope.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
