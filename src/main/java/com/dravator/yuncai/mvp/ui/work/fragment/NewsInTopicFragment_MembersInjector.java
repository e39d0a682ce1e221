/*
 * Supplies NewsInTopicFragment with its presenter. The Provider given to the constructor or to
 * create is kept, and each injectMembers call takes one presenter from it and passes it to the
 * base fragment's injector, which fills the field the fragment uses as mPresenter.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.NewsInTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsInTopicFragment_MembersInjector implements MembersInjector<NewsInTopicFragment> {
  private final Provider<NewsInTopicPresenter> mPresenterProvider;

  public NewsInTopicFragment_MembersInjector(Provider<NewsInTopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsInTopicFragment> create(
      Provider<NewsInTopicPresenter> mPresenterProvider) {
    return new NewsInTopicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsInTopicFragment instance) {
    // get() runs once per injection, so whether two fragments share a presenter depends on the
    // provider passed in.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
