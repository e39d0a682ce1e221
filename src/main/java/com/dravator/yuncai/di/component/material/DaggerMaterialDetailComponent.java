/*
 * Wires the material-detail screens to one shared presenter. initialize turns the AppComponent's
 * services and the MaterialDetailModule into a chain of providers: repository manager, Gson and
 * Application feed the model, and the model and view then feed the presenter. Each inject call
 * passes that presenter into an ImageInfoActivity or a VideoInfoActivity through its members
 * injector. Every provider is assigned once, in the constructor, so the only state that changes
 * later is what DoubleCheck caches on first request.
 */
package com.dravator.yuncai.di.component.material;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.material.MaterialDetailModule;
import com.dravator.yuncai.di.module.material.MaterialDetailModule_ProvideMaterialDetailModelFactory;
import com.dravator.yuncai.di.module.material.MaterialDetailModule_ProvideMaterialDetailViewFactory;
import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;
import com.dravator.yuncai.mvp.model.data.material.MaterialDetailModel;
import com.dravator.yuncai.mvp.model.data.material.MaterialDetailModel_Factory;
import com.dravator.yuncai.mvp.presenter.material.MaterialDetailPresenter;
import com.dravator.yuncai.mvp.presenter.material.MaterialDetailPresenter_Factory;
import com.dravator.yuncai.mvp.ui.material.activity.ImageInfoActivity;
import com.dravator.yuncai.mvp.ui.material.activity.ImageInfoActivity_MembersInjector;
import com.dravator.yuncai.mvp.ui.material.activity.VideoInfoActivity;
import com.dravator.yuncai.mvp.ui.material.activity.VideoInfoActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the MaterialDetailModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerMaterialDetailComponent implements MaterialDetailComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<MaterialDetailModel> materialDetailModelProvider;

  private Provider<MaterialDetailContract.Model> provideMaterialDetailModelProvider;

  private Provider<MaterialDetailContract.View> provideMaterialDetailViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Both activity injectors read this one cached provider, so an ImageInfoActivity and a
   * VideoInfoActivity injected by the same component receive the same presenter object.
   */
  private Provider<MaterialDetailPresenter> materialDetailPresenterProvider;

  private MembersInjector<ImageInfoActivity> imageInfoActivityMembersInjector;

  private MembersInjector<VideoInfoActivity> videoInfoActivityMembersInjector;

  private DaggerMaterialDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The steps run in dependency order, because each factory is handed provider fields assigned
    // on earlier lines. Moving a create call above the assignment it reads would pass it a field
    // that is still null.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    // DoubleCheck.provider memoizes the factory. The first get builds the model from the three
    // AppComponent providers, and every later get returns that instance, which is what makes the
    // model once per component.
    this.materialDetailModelProvider = DoubleCheck.provider(
        MaterialDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideMaterialDetailModelProvider = DoubleCheck.provider(
        MaterialDetailModule_ProvideMaterialDetailModelFactory.create(builder.materialDetailModule, materialDetailModelProvider));
    this.provideMaterialDetailViewProvider = DoubleCheck.provider(
        MaterialDetailModule_ProvideMaterialDetailViewFactory.create(builder.materialDetailModule));
    // These two are used as AppComponentProviders returns them, without a DoubleCheck wrapper
    // here, so this class does not decide whether they are cached.
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.materialDetailPresenterProvider = DoubleCheck.provider(
        MaterialDetailPresenter_Factory.create(
            provideMaterialDetailModelProvider,
            provideMaterialDetailViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    this.imageInfoActivityMembersInjector = ImageInfoActivity_MembersInjector.create(materialDetailPresenterProvider);
    this.videoInfoActivityMembersInjector = VideoInfoActivity_MembersInjector.create(materialDetailPresenterProvider);
  }

  @Override
  public void inject(ImageInfoActivity target) {
    // Creating the factories calls no get, so the presenter, and the model and view behind it, are
    // first built when an inject call asks for them, not during build.
    imageInfoActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(VideoInfoActivity target) {
    videoInfoActivityMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private MaterialDetailModule materialDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public MaterialDetailComponent build() {
      // The module is checked before the AppComponent, so when only the module is missing the
      // message names it. For example, builder().appComponent(c).build() throws with
      // MaterialDetailModule's canonical name followed by " must be set".
      if (materialDetailModule == null) {
        throw new IllegalStateException(MaterialDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaterialDetailComponent(this);
    }

    public Builder materialDetailModule(MaterialDetailModule materialDetailModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null right away, so build's
      // null checks catch only setters that were never called.
      this.materialDetailModule = Preconditions.checkNotNull(materialDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
