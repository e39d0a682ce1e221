/*
 * Assigns HBaseFragment.mPresenter from a Provider: injectMembers fetches one value per call and
 * stores it through injectMPresenter, which can also be called directly with a ready presenter.
 */
package com.dravator.xinhuasdk.base.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HBaseFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<HBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public HBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<HBaseFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new HBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseFragment<P> instance) {
    // Whatever the provider returns is assigned unchanged.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(HBaseFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
