/*
 * Hands a MessageWorkFragment its MessagePresenter: injectMembers pulls one presenter from the
 * provider and passes it to the base fragment's injector, which sets the presenter field declared
 * on the base fragment class.
 */
package com.dravator.yuncai.mvp.ui.message.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.home.MessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageWorkFragment_MembersInjector implements MembersInjector<MessageWorkFragment> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageWorkFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageWorkFragment> create(
          Provider<MessagePresenter> mPresenterProvider) {
    return new MessageWorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageWorkFragment instance) {
    // The provider is asked again on every injectMembers call, so each injected fragment gets
    // whatever presenter the provider returns at that moment.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
