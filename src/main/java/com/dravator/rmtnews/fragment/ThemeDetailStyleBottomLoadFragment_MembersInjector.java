/*
 * Supplies the fragment's presenter: each injectMembers call takes one instance from the provider
 * and passes it to the base fragment injector's injectMPresenter.
 */
package com.dravator.rmtnews.fragment;

import com.dravator.rmtnews.presenter.ThemeDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeDetailStyleBottomLoadFragment_MembersInjector implements MembersInjector<ThemeDetailStyleBottomLoadFragment> {
    private final Provider<ThemeDetailPresenter> mPresenterProvider;

    public ThemeDetailStyleBottomLoadFragment_MembersInjector(
            Provider<ThemeDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * The provider is stored and queried again on each injection, not when this factory runs.
     */
    public static MembersInjector<ThemeDetailStyleBottomLoadFragment> create(
            Provider<ThemeDetailPresenter> mPresenterProvider) {
        return new ThemeDetailStyleBottomLoadFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ThemeDetailStyleBottomLoadFragment instance) {
        HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
