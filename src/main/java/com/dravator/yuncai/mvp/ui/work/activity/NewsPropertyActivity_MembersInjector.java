/*
 * Injects the activity's presenter with Dagger. It holds a provider for NewsPropertyPresenter, and
 * each injectMembers call fetches one presenter and hands it to the base activity's injector,
 * which sets it on the instance. create is a static factory that does the same as the constructor.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.NewsPropertyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsPropertyActivity_MembersInjector implements MembersInjector<NewsPropertyActivity> {
  private final Provider<NewsPropertyPresenter> mPresenterProvider;

  public NewsPropertyActivity_MembersInjector(Provider<NewsPropertyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsPropertyActivity> create(
      Provider<NewsPropertyPresenter> mPresenterProvider) {
    return new NewsPropertyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsPropertyActivity instance) {
    // get() is called once per injection, so each activity receives whatever instance the provider
    // yields at that moment.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
