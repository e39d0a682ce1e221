/*
 * Dagger members injector for DetailCommentsActivity. It keeps a presenter provider, and
 * injectMembers takes one presenter from it and passes it to
 * HBaseActivity_MembersInjector.injectMPresenter together with the activity. The static create
 * method is the factory Dagger uses to build it.
 */
package com.dravator.rmtnews.activity;

import com.dravator.rmtnews.presenter.DetailCommentsPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailCommentsActivity_MembersInjector
        implements MembersInjector<DetailCommentsActivity> {

    private final Provider<DetailCommentsPresenter> mPresenterProvider;

    public DetailCommentsActivity_MembersInjector(
            Provider<DetailCommentsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DetailCommentsActivity> create(
            Provider<DetailCommentsPresenter> mPresenterProvider) {
        return new DetailCommentsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DetailCommentsActivity instance) {
        // The provider is called again on each injection, so whether activities share a presenter
        // depends on the provider's scope.
        HBaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
