/*
 * Puts FeedBackActivity's presenter in place: the injector keeps a provider, and each
 * injectMembers call takes one presenter from it. It passes that presenter to the base activity's
 * field injector, so it lands in the inherited mPresenter that the activity's submit button uses.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.user.FeedBackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
    private final Provider<FeedBackPresenter> mPresenterProvider;

    public FeedBackActivity_MembersInjector(Provider<FeedBackPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FeedBackActivity> create(
            Provider<FeedBackPresenter> mPresenterProvider) {
        return new FeedBackActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FeedBackActivity instance) {
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
