/*
 * Gives an ApproveTopicDetailFragment its presenter. The provider is stored at construction or
 * through create, and each injectMembers call asks it for a TopicDetailPresenter and passes it to
 * the base-fragment injector, which assigns mPresenter on the given instance.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.TopicDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApproveTopicDetailFragment_MembersInjector implements MembersInjector<ApproveTopicDetailFragment> {
    private final Provider<TopicDetailPresenter> mPresenterProvider;

    public ApproveTopicDetailFragment_MembersInjector(Provider<TopicDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ApproveTopicDetailFragment> create(Provider<TopicDetailPresenter> mPresenterProvider) {
        return new ApproveTopicDetailFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ApproveTopicDetailFragment instance) {
        // Each call makes one provider get(); its scoping decides whether a new presenter is made.
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
