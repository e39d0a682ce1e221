/*
 * Supplies ClueImportantFragment with its presenter. The provider given to the constructor or to
 * create is kept. Each injectMembers call takes one presenter from that provider and passes it,
 * with the fragment, to the base fragment's injection helper. Whether that presenter is a fresh
 * instance depends on the provider.
 */
package com.dravator.yuncai.mvp.ui.clue.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.work.ImportantPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClueImportantFragment_MembersInjector
    implements MembersInjector<ClueImportantFragment> {
  private final Provider<ImportantPresenter> mPresenterProvider;

  public ClueImportantFragment_MembersInjector(Provider<ImportantPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClueImportantFragment> create(
      Provider<ImportantPresenter> mPresenterProvider) {
    return new ClueImportantFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClueImportantFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
