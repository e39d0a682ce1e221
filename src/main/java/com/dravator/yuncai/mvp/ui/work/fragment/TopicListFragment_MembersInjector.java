/*
 * Supplies TopicListFragment's presenter: injectMembers gets a TopicListPresenter from the
 * provider and assigns it through HBaseFragment's injector, as for TopicDetailFragment.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.TopicListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicListFragment_MembersInjector implements MembersInjector<TopicListFragment> {
  private final Provider<TopicListPresenter> mPresenterProvider;

  public TopicListFragment_MembersInjector(Provider<TopicListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopicListFragment> create(
      Provider<TopicListPresenter> mPresenterProvider) {
    return new TopicListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopicListFragment instance) {
    // Asks the provider on each call; the constructor and create only store it.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
