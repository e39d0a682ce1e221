/*
 * Dagger member injector that gives ThemeDetailTimeNewsFragment its presenter. It keeps a
 * presenter provider and, on each injectMembers call, fetches one presenter and stores it in the
 * fragment's mPresenter through the base fragment's injector.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.rmtnews.presenter.ThemeDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeDetailTimeNewsFragment_MembersInjector implements MembersInjector<ThemeDetailTimeNewsFragment> {
  private final Provider<ThemeDetailPresenter> mPresenterProvider;

  public ThemeDetailTimeNewsFragment_MembersInjector(Provider<ThemeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThemeDetailTimeNewsFragment> create(
      Provider<ThemeDetailPresenter> mPresenterProvider) {
    return new ThemeDetailTimeNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeDetailTimeNewsFragment instance) {
    // Calls get() once per injection; whether instances are shared depends on the provider.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
