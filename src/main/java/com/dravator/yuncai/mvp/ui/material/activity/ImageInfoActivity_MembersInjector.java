/*
 * Supplies ImageInfoActivity's presenter through Dagger. The component's inject call reaches
 * injectMembers, which takes a value from the provider and hands it to the base activity's
 * presenter setter.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.material.MaterialDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageInfoActivity_MembersInjector implements MembersInjector<ImageInfoActivity> {
  private final Provider<MaterialDetailPresenter> mPresenterProvider;

  public ImageInfoActivity_MembersInjector(Provider<MaterialDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ImageInfoActivity> create(
      Provider<MaterialDetailPresenter> mPresenterProvider) {
    return new ImageInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ImageInfoActivity instance) {
    // The provider is read on each injection, so the instance depends on the provider's scope.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
