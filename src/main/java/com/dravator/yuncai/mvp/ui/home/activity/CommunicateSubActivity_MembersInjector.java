/*
 * Dagger members injector for the sub-page: it keeps a presenter provider, and each injectMembers
 * call takes a presenter from it.
 */
package com.dravator.yuncai.mvp.ui.home.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.home.CommunicatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicateSubActivity_MembersInjector implements MembersInjector<CommunicateSubActivity> {
    private final Provider<CommunicatePresenter> mPresenterProvider;

    public CommunicateSubActivity_MembersInjector(Provider<CommunicatePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CommunicateSubActivity> create(Provider<CommunicatePresenter> mPresenterProvider) {
        return new CommunicateSubActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CommunicateSubActivity instance) {
        // Assignment is left to the base activity's injector, which sets the shared mPresenter
        // field.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
