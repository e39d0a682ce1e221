/*
 * Injects the detail presenter into VideoInfoActivity by handing the provider's value to the base
 * activity's presenter injector. Each injectMembers call asks the provider again, so whether the
 * instance is shared depends on the provider.
 */
package com.dravator.yuncai.mvp.ui.material.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.material.MaterialDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoInfoActivity_MembersInjector implements MembersInjector<VideoInfoActivity> {
  private final Provider<MaterialDetailPresenter> mPresenterProvider;

  public VideoInfoActivity_MembersInjector(Provider<MaterialDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoInfoActivity> create(
      Provider<MaterialDetailPresenter> mPresenterProvider) {
    return new VideoInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoInfoActivity instance) {
    // Writes the base class's mPresenter field, which initWidget later uses.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
