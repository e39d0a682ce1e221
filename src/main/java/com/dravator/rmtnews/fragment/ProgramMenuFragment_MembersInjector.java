/*
 * Supplies a ProgramMenuFragment with its LiveDetailPresenter. The constructor or create stores a
 * Provider, and each injectMembers call asks that Provider for a presenter and passes it, together
 * with the fragment, to HBaseFragment_MembersInjector.injectMPresenter.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.rmtnews.presenter.LiveDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramMenuFragment_MembersInjector implements MembersInjector<ProgramMenuFragment> {
  private final Provider<LiveDetailPresenter> mPresenterProvider;

  public ProgramMenuFragment_MembersInjector(Provider<LiveDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProgramMenuFragment> create(
      Provider<LiveDetailPresenter> mPresenterProvider) {
    return new ProgramMenuFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProgramMenuFragment instance) {
    // A new get() runs on every injection, so whether fragments share one presenter depends on how
    // the Provider is scoped, not on this class.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
