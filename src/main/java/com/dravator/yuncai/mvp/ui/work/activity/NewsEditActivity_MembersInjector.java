/*
 * Supplies NewsEditActivity's presenter: each injectMembers call takes one presenter from the
 * provider and hands it to the base activity's injector, which sets it on the instance. create is
 * a factory that only wraps the provider.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.NewsEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsEditActivity_MembersInjector implements MembersInjector<NewsEditActivity> {
    private final Provider<NewsEditPresenter> mPresenterProvider;

    public NewsEditActivity_MembersInjector(Provider<NewsEditPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NewsEditActivity> create(Provider<NewsEditPresenter> mPresenterProvider) {
        return new NewsEditActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NewsEditActivity instance) {
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
