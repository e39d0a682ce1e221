package com.dravator.xinhuasdk.base.activity;

import com.dravator.xinhuasdk.mvp.IPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HBaseActivity_MembersInjector<P extends IPresenter>
    implements MembersInjector<HBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public HBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<HBaseActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new HBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(HBaseActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
