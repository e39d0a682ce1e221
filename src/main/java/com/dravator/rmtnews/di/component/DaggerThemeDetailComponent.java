/*
 * Builds the object graph for the theme detail screens. Builder collects a ThemeDetailModule and
 * an AppComponent, build() checks both, and the private constructor wires every provider once in
 * initialize(). The app-level providers feed the ThemeDetailModel factory, and the module turns
 * that cached model into the contract Model. That Model, the module's View and three app-level
 * values feed one cached ThemeDetailPresenter. All four members injectors share that presenter
 * provider, so the four fragment types injected through one component get the same presenter
 * instance.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.contract.ThemeDetailContract;
import com.dravator.rmtnews.di.module.ThemeDetailModule;
import com.dravator.rmtnews.di.module.ThemeDetailModule_ProvideThemeDetailModelFactory;
import com.dravator.rmtnews.di.module.ThemeDetailModule_ProvideThemeDetailViewFactory;
import com.dravator.rmtnews.fragment.ThemeDetailFragment;
import com.dravator.rmtnews.fragment.ThemeDetailFragment_MembersInjector;
import com.dravator.rmtnews.fragment.ThemeDetailStyleBottomLoadFragment;
import com.dravator.rmtnews.fragment.ThemeDetailStyleBottomLoadFragment_MembersInjector;
import com.dravator.rmtnews.fragment.ThemeDetailTimeNewsFragment;
import com.dravator.rmtnews.fragment.ThemeDetailTimeNewsFragment_MembersInjector;
import com.dravator.rmtnews.fragment.ThemeDetailUnLoadFragment;
import com.dravator.rmtnews.fragment.ThemeDetailUnLoadFragment_MembersInjector;
import com.dravator.rmtnews.model.data.ThemeDetailModel;
import com.dravator.rmtnews.model.data.ThemeDetailModel_Factory;
import com.dravator.rmtnews.presenter.ThemeDetailPresenter;
import com.dravator.rmtnews.presenter.ThemeDetailPresenter_Factory;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Hand-written in the shape Dagger 2.16 generates for ThemeDetailComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerThemeDetailComponent implements ThemeDetailComponent {
  /**
   * First of five providers taken from the AppComponent, left unwrapped unlike the four
   * DoubleCheck providers below. This one and gsonProvider go only to the model factory.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Used twice: by the model factory and by the presenter factory. rxErrorHandlerProvider and
   * appManagerProvider reach the presenter factory alone.
   */
  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached ThemeDetailModel. The module's model method receives this provider, so it sees one
   * model per component.
   */
  private Provider<ThemeDetailModel> themeDetailModelProvider;

  private Provider<ThemeDetailContract.Model> provideThemeDetailModelProvider;

  private Provider<ThemeDetailContract.View> provideThemeDetailViewProvider;

  /**
   * Shared by all four members injectors. Because it is a DoubleCheck, the first inject call
   * builds the presenter, and with it the model and view; later calls reuse it.
   */
  private Provider<ThemeDetailPresenter> themeDetailPresenterProvider;

  private MembersInjector<ThemeDetailFragment> themeDetailFragmentMembersInjector;

  private MembersInjector<ThemeDetailUnLoadFragment> themeDetailUnLoadFragmentMembersInjector;

  private MembersInjector<ThemeDetailTimeNewsFragment> themeDetailTimeNewsFragmentMembersInjector;

  private MembersInjector<ThemeDetailStyleBottomLoadFragment> themeDetailStyleBottomLoadFragmentMembersInjector;

  /**
   * Private, so a component exists only through Builder.build(), after both inputs are known to be
   * non-null. Every provider is set here, before any inject call can run.
   */
  private DaggerThemeDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The AppComponent providers are assigned first because the factory calls below read these
    // fields at that moment and keep what they got. A field still null then would be captured as
    // null.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // DoubleCheck.provider caches the first value its factory returns and hands it back on every
    // later get(). It creates the value at most once, even when several threads ask.
    this.themeDetailModelProvider =
        DoubleCheck.provider(
            ThemeDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideThemeDetailModelProvider =
        DoubleCheck.provider(
            ThemeDetailModule_ProvideThemeDetailModelFactory.create(builder.themeDetailModule, themeDetailModelProvider));
    // The View comes from the module alone, so the presenter is wired to whatever view that module
    // supplies.
    this.provideThemeDetailViewProvider =
        DoubleCheck.provider(ThemeDetailModule_ProvideThemeDetailViewFactory.create(builder.themeDetailModule));
    this.themeDetailPresenterProvider =
        DoubleCheck.provider(
            ThemeDetailPresenter_Factory.create(
                provideThemeDetailModelProvider,
                provideThemeDetailViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    // The four injectors differ only in target type; each takes the same presenter provider.
    this.themeDetailFragmentMembersInjector = ThemeDetailFragment_MembersInjector.create(themeDetailPresenterProvider);
    this.themeDetailUnLoadFragmentMembersInjector = ThemeDetailUnLoadFragment_MembersInjector.create(themeDetailPresenterProvider);
    this.themeDetailTimeNewsFragmentMembersInjector = ThemeDetailTimeNewsFragment_MembersInjector.create(themeDetailPresenterProvider);
    this.themeDetailStyleBottomLoadFragmentMembersInjector = ThemeDetailStyleBottomLoadFragment_MembersInjector.create(themeDetailPresenterProvider);
  }

  @Override
  public void inject(ThemeDetailFragment fragment) {
    themeDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ThemeDetailUnLoadFragment fragment) {
    themeDetailUnLoadFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ThemeDetailTimeNewsFragment fragment) {
    themeDetailTimeNewsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ThemeDetailStyleBottomLoadFragment fragment) {
    themeDetailStyleBottomLoadFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ThemeDetailModule themeDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public ThemeDetailComponent build() {
      // The module is checked before appComponent, so when both are missing the message names the
      // module.
      if (themeDetailModule == null) {
        throw new IllegalStateException(ThemeDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerThemeDetailComponent(this);
    }

    public Builder themeDetailModule(ThemeDetailModule themeDetailModule) {
      // A null argument throws NullPointerException at once instead of leaving the field unset.
      // Calling the setter again replaces the earlier module.
      this.themeDetailModule = Preconditions.checkNotNull(themeDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
