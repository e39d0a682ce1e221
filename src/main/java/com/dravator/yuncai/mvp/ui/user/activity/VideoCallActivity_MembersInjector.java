/*
 * Dagger members injector for VideoCallActivity. It holds a Provider of VideoCallPresenter and, on
 * each injectMembers call, takes one presenter from it and passes it, with the activity, to
 * HBaseActivity_MembersInjector.injectMPresenter.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.user.VideoCallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCallActivity_MembersInjector implements MembersInjector<VideoCallActivity> {
  private final Provider<VideoCallPresenter> mPresenterProvider;

  public VideoCallActivity_MembersInjector(Provider<VideoCallPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoCallActivity> create(
      Provider<VideoCallPresenter> mPresenterProvider) {
    return new VideoCallActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoCallActivity instance) {
    // Each call asks the provider anew, so whether activities share a presenter depends on the
    // provider's scope.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
