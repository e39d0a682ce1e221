/*
 * Builds the dependency graph for the material-list fragments. initialize chains the
 * AppComponent's repository manager, Gson and Application into the list model, then combines the
 * MaterialListModule's model and view with the error handler and AppManager into one cached
 * presenter. Both inject methods hand that presenter to their fragment through members injectors
 * made from the same provider. Nothing is built until the first injection requests the presenter.
 */
package com.dravator.yuncai.di.component.material;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.material.MaterialListModule;
import com.dravator.yuncai.di.module.material.MaterialListModule_ProvideMaterialListModelFactory;
import com.dravator.yuncai.di.module.material.MaterialListModule_ProvideMaterialListViewFactory;
import com.dravator.yuncai.mvp.contract.material.MaterialListContract;
import com.dravator.yuncai.mvp.model.data.material.MaterialListModel;
import com.dravator.yuncai.mvp.model.data.material.MaterialListModel_Factory;
import com.dravator.yuncai.mvp.presenter.material.MaterialListPresenter;
import com.dravator.yuncai.mvp.presenter.material.MaterialListPresenter_Factory;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment_MembersInjector;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the MaterialListModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerMaterialListComponent implements MaterialListComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<MaterialListModel> materialListModelProvider;

  private Provider<MaterialListContract.Model> provideMaterialListModelProvider;

  private Provider<MaterialListContract.View> provideMaterialListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Only this memoized provider backs both fragment injectors, so a MaterialImgFragment and a
   * MaterialVideoFragment injected by one component share the same presenter instance.
   */
  private Provider<MaterialListPresenter> materialListPresenterProvider;

  private MembersInjector<MaterialImgFragment> materialImgFragmentMembersInjector;

  private MembersInjector<MaterialVideoFragment> materialVideoFragmentMembersInjector;

  private DaggerMaterialListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The assignments run in dependency order, because each create call reads provider fields set
    // on earlier lines. Any field read before it is assigned would still be null when passed
    // along.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.materialListModelProvider = DoubleCheck.provider(
        MaterialListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module turns the cached concrete model into the contract type, and this provider has its
    // own DoubleCheck, so that result is also kept once per component.
    this.provideMaterialListModelProvider = DoubleCheck.provider(
        MaterialListModule_ProvideMaterialListModelFactory.create(builder.materialListModule, materialListModelProvider));
    // The view depends only on the module instance given to the builder. Caching it means the
    // presenter and any later request see the same view object.
    this.provideMaterialListViewProvider = DoubleCheck.provider(
        MaterialListModule_ProvideMaterialListViewFactory.create(builder.materialListModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.materialListPresenterProvider = DoubleCheck.provider(
        MaterialListPresenter_Factory.create(
            provideMaterialListModelProvider,
            provideMaterialListViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // Both fragment injectors are created from the very same presenter provider. Giving one of
    // them a separate provider would put the two fragments on different presenters.
    this.materialImgFragmentMembersInjector = MaterialImgFragment_MembersInjector.create(materialListPresenterProvider);
    this.materialVideoFragmentMembersInjector = MaterialVideoFragment_MembersInjector.create(materialListPresenterProvider);
  }

  @Override
  public void inject(MaterialImgFragment target) {
    materialImgFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MaterialVideoFragment target) {
    materialVideoFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private MaterialListModule materialListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public MaterialListComponent build() {
      // The module check comes first. builder().appComponent(c).build() therefore fails naming
      // MaterialListModule, and the AppComponent message appears only once a module has been set.
      if (materialListModule == null) {
        throw new IllegalStateException(MaterialListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialListComponent(this);
    }

    public Builder materialListModule(MaterialListModule materialListModule) {
      // A null argument is rejected here with a NullPointerException. A repeated call replaces the
      // earlier module, and only the last one reaches the component.
      this.materialListModule = Preconditions.checkNotNull(materialListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
