/*
 * Supplies TopicDetailActivity's presenter: create wraps a provider, and each injectMembers call
 * takes one presenter from it and hands it to the base activity's injector.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.TaskClosePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicDetailActivity_MembersInjector implements MembersInjector<TopicDetailActivity> {
    private final Provider<TaskClosePresenter> mPresenterProvider;

    public TopicDetailActivity_MembersInjector(Provider<TaskClosePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TopicDetailActivity> create(Provider<TaskClosePresenter> mPresenterProvider) {
        return new TopicDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TopicDetailActivity instance) {
        // get() runs on every injection, so the provider decides whether instances are shared.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
