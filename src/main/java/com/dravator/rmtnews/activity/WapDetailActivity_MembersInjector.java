/*
 * Dagger members injector for WapDetailActivity. injectMembers takes a presenter from the provider
 * on each call and passes it to the base activity's injector, which assigns mPresenter. create is
 * a static factory that does the same as the constructor.
 */
package com.dravator.rmtnews.activity;

import com.dravator.rmtnews.presenter.WapDetailPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WapDetailActivity_MembersInjector implements MembersInjector<WapDetailActivity> {
    private final Provider<WapDetailPresenter> mPresenterProvider;

    public WapDetailActivity_MembersInjector(Provider<WapDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<WapDetailActivity> create(Provider<WapDetailPresenter> mPresenterProvider) {
        return new WapDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(WapDetailActivity instance) {
        // Calls get() once per injection; the provider's scoping decides whether activities share
        // one presenter instance.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
