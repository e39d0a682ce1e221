/*
 * Injects the presenter into a news detail fragment: each injectMembers call takes a new value
 * from the provider and hands it to the base fragment's injector, which sets the presenter field.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.rmtnews.presenter.NewsDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailFragment_MembersInjector
        implements MembersInjector<NewsDetailFragment> {

    private final Provider<NewsDetailPresenter> mPresenterProvider;

    public NewsDetailFragment_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NewsDetailFragment> create(
            Provider<NewsDetailPresenter> mPresenterProvider) {
        return new NewsDetailFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NewsDetailFragment instance) {
        // The field belongs to the base fragment, so its injector performs the assignment.
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
