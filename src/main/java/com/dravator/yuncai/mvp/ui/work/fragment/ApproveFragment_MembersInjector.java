/*
 * Gives an ApproveFragment its presenter. The provider is held from construction, and each
 * injectMembers call asks it for a presenter and hands that to the base-fragment injector, which
 * sets mPresenter on the instance.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.ApprovalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApproveFragment_MembersInjector implements MembersInjector<ApproveFragment> {
    private final Provider<ApprovalPresenter> mPresenterProvider;

    public ApproveFragment_MembersInjector(Provider<ApprovalPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ApproveFragment> create(Provider<ApprovalPresenter> mPresenterProvider) {
        return new ApproveFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ApproveFragment instance) {
        // One provider get() is made per injection, so the provider decides whether fragments
        // share a presenter.
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
