/*
 * Dagger members injector for PhotoBrowActivity: it holds a presenter provider and, in
 * injectMembers, takes a presenter from that provider and passes it to HBaseActivity's injector,
 * which sets the activity's mPresenter.
 */
package com.dravator.rmtnews.activity;

import com.dravator.rmtnews.presenter.PhotoBrowPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoBrowActivity_MembersInjector implements MembersInjector<PhotoBrowActivity> {
    private final Provider<PhotoBrowPresenter> mPresenterProvider;

    public PhotoBrowActivity_MembersInjector(Provider<PhotoBrowPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PhotoBrowActivity> create(Provider<PhotoBrowPresenter> mPresenterProvider) {
        return new PhotoBrowActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PhotoBrowActivity instance) {
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
