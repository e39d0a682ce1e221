/*
 * Sets the image fragment's presenter during Dagger member injection. Each injectMembers call
 * takes one value from mPresenterProvider and passes it, along with the fragment, to
 * HBaseFragment_MembersInjector.injectMPresenter.
 */
package com.dravator.yuncai.mvp.ui.material.fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.yuncai.mvp.presenter.material.MaterialListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialImgFragment_MembersInjector
    implements MembersInjector<MaterialImgFragment> {
  private final Provider<MaterialListPresenter> mPresenterProvider;

  public MaterialImgFragment_MembersInjector(
      Provider<MaterialListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the given provider.
   */
  public static MembersInjector<MaterialImgFragment> create(
      Provider<MaterialListPresenter> mPresenterProvider) {
    return new MaterialImgFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaterialImgFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
