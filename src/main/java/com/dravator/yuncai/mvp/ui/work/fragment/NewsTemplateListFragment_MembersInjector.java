/*
 * Supplies NewsTemplateListFragment with its presenter. The Provider given to the constructor or
 * create is kept. Each injectMembers call then takes one presenter from it and hands it to the
 * base fragment's injector, filling the field the fragment reads as mPresenter.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.NewsTemplateListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsTemplateListFragment_MembersInjector implements MembersInjector<NewsTemplateListFragment> {
  private final Provider<NewsTemplateListPresenter> mPresenterProvider;

  public NewsTemplateListFragment_MembersInjector(
      Provider<NewsTemplateListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsTemplateListFragment> create(
      Provider<NewsTemplateListPresenter> mPresenterProvider) {
    return new NewsTemplateListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsTemplateListFragment instance) {
    // get() is called once per injection; whether repeated injections get the same presenter
    // depends on the provider supplied.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
