/*
 * Dagger members injector for MessagePublicFragment. injectMembers takes a MessagePresenter from
 * the provider and hands it to HBaseFragment_MembersInjector.injectMPresenter, which fills the
 * fragment's presenter field.
 */
package com.dravator.yuncai.mvp.ui.message.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.home.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagePublicFragment_MembersInjector implements MembersInjector<MessagePublicFragment> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessagePublicFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessagePublicFragment> create(
      Provider<MessagePresenter> mPresenterProvider) {
    return new MessagePublicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessagePublicFragment instance) {
    // The provider is queried on each injection; whether this returns a new presenter depends on
    // the provider's binding.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
