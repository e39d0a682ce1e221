/*
 * Fills one NewsDetailActivity's presenter field on each injectMembers call, taking the presenter
 * from a provider fixed at construction; create() is the static entry DaggerNewsDetailComponent
 * uses to build it.
 */
package com.dravator.rmtnews.activity;

import com.dravator.rmtnews.presenter.NewsDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into the field declared by the HBaseActivity base, through that base's own
 * injector.
 */
public final class NewsDetailActivity_MembersInjector
        implements MembersInjector<NewsDetailActivity> {

    private final Provider<NewsDetailPresenter> mPresenterProvider;

    public NewsDetailActivity_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NewsDetailActivity> create(
            Provider<NewsDetailPresenter> mPresenterProvider) {
        return new NewsDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NewsDetailActivity instance) {
        // The provider is asked at each injection, not in the constructor; given the cached
        // provider from DaggerNewsDetailComponent, every injection gets the same presenter.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
