/*
 * Dagger members injector for VideoListHelpFragment, built through create from a provider of the
 * presenter type P. Each injectMembers call fetches a presenter from that provider and assigns it
 * through the base fragment's injector.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListHelpFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<VideoListHelpFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public VideoListHelpFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<VideoListHelpFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new VideoListHelpFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoListHelpFragment<P> instance) {
    // get() runs on each injection, so whether fragments share a presenter depends on the
    // provider's scope.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
