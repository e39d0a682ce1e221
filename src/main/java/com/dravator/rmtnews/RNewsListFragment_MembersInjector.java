/*
 * Dagger members injector for RNewsListFragment. It keeps a presenter provider and, on injection,
 * asks it for a presenter and hands that to the base fragment's injector, which sets mPresenter.
 */
package com.dravator.rmtnews;

import com.dravator.rmtnews.presenter.NewsListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RNewsListFragment_MembersInjector implements MembersInjector<RNewsListFragment> {
    private final Provider<NewsListPresenter> mPresenterProvider;

    public RNewsListFragment_MembersInjector(Provider<NewsListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that builds the same injector as the constructor.
     */
    public static MembersInjector<RNewsListFragment> create(Provider<NewsListPresenter> mPresenterProvider) {
        return new RNewsListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RNewsListFragment instance) {
        // The provider is asked again on each call. Whether that yields a fresh presenter depends
        // on how the provider is scoped.
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
