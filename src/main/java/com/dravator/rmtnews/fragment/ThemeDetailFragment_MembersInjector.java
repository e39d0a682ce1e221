/*
 * Supplies a ThemeDetailFragment with its ThemeDetailPresenter. The constructor or create stores a
 * Provider, and each injectMembers call asks that Provider for a presenter and passes it, together
 * with the fragment, to HBaseFragment_MembersInjector.injectMPresenter.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.rmtnews.presenter.ThemeDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThemeDetailFragment_MembersInjector implements MembersInjector<ThemeDetailFragment> {
  private final Provider<ThemeDetailPresenter> mPresenterProvider;

  public ThemeDetailFragment_MembersInjector(Provider<ThemeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThemeDetailFragment> create(
      Provider<ThemeDetailPresenter> mPresenterProvider) {
    return new ThemeDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeDetailFragment instance) {
    // A new get() runs on every injection, so whether fragments share one presenter depends on how
    // the Provider is scoped, not on this class.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
