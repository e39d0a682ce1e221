/*
 * Generic over the presenter type, it fills the presenter of any VideoListHelpActivity subclass
 * from the provider given at creation, through the base activity's injection helper.
 */
package com.dravator.rmtnews.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListHelpActivity_MembersInjector<P extends IPresenter>
    implements MembersInjector<VideoListHelpActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public VideoListHelpActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<VideoListHelpActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new VideoListHelpActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoListHelpActivity<P> instance) {
    // Calls get on the provider once per call; the base helper then writes the inherited presenter
    // field.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
