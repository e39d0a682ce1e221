/*
 * Builds one object graph shared by DetailCommentsActivity, ProgramCommentFragment and
 * DetailCommentFragment. The builder gathers a module and the AppComponent, build() refuses to go
 * on without either, and the constructor wires providers from the app values through model and
 * view to a single cached presenter. Each of the three inject() overloads passes its target to a
 * members injector holding that same presenter provider, so an activity and both fragments
 * injected by one component share one presenter.
 */
package com.dravator.rmtnews.di.component;

import android.app.Application;

import com.dravator.rmtnews.activity.DetailCommentsActivity;
import com.dravator.rmtnews.activity.DetailCommentsActivity_MembersInjector;
import com.dravator.rmtnews.contract.DetailCommentsContract;
import com.dravator.rmtnews.di.module.DetailCommentsModule;
import com.dravator.rmtnews.di.module.DetailCommentsModule_ProvideDetailCommentsModelFactory;
import com.dravator.rmtnews.di.module.DetailCommentsModule_ProvideDetailCommentsViewFactory;
import com.dravator.rmtnews.fragment.DetailCommentFragment;
import com.dravator.rmtnews.fragment.DetailCommentFragment_MembersInjector;
import com.dravator.rmtnews.fragment.ProgramCommentFragment;
import com.dravator.rmtnews.fragment.ProgramCommentFragment_MembersInjector;
import com.dravator.rmtnews.model.data.DetailCommentsModel;
import com.dravator.rmtnews.model.data.DetailCommentsModel_Factory;
import com.dravator.rmtnews.presenter.DetailCommentsPresenter;
import com.dravator.rmtnews.presenter.DetailCommentsPresenter_Factory;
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
 * Hand-written in the shape Dagger 2.16 generates for DetailCommentsComponent. Everything the module and
 * the @FragmentScope classes provide is created once per component (DoubleCheck); the values the
 * AppComponent provides are read from it on every use.
 */
public final class DaggerDetailCommentsComponent implements DetailCommentsComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Concrete model, made from the repository manager, Gson and Application; cached, so the
   * module's provide method sees a single instance.
   */
  private Provider<DetailCommentsModel> detailCommentsModelProvider;

  /**
   * Model as the contract type, produced by the module from the cached concrete model and cached
   * in turn.
   */
  private Provider<DetailCommentsContract.Model> provideDetailCommentsModelProvider;

  /**
   * The view factory needs only the module; after the first get(), the same view is returned to
   * every later caller.
   */
  private Provider<DetailCommentsContract.View> provideDetailCommentsViewProvider;

  /**
   * The one presenter behind all three injectors; it is built from model, view, error handler,
   * Application and AppManager on the first get().
   */
  private Provider<DetailCommentsPresenter> detailCommentsPresenterProvider;

  private MembersInjector<DetailCommentsActivity> detailCommentsActivityMembersInjector;

  private MembersInjector<ProgramCommentFragment> programCommentFragmentMembersInjector;

  private MembersInjector<DetailCommentFragment> detailCommentFragmentMembersInjector;

  private DaggerDetailCommentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These five come first because the model and presenter factories below take them; fields are
    // still null until assigned, so moving a later step above its inputs would hand it null.
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    // Wrapping does not build anything yet: the model is created lazily, on the first get() that
    // reaches it through the presenter.
    this.detailCommentsModelProvider =
        DoubleCheck.provider(
            DetailCommentsModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideDetailCommentsModelProvider =
        DoubleCheck.provider(
            DetailCommentsModule_ProvideDetailCommentsModelFactory.create(builder.detailCommentsModule, detailCommentsModelProvider));
    this.provideDetailCommentsViewProvider =
        DoubleCheck.provider(DetailCommentsModule_ProvideDetailCommentsViewFactory.create(builder.detailCommentsModule));
    this.detailCommentsPresenterProvider =
        DoubleCheck.provider(
            DetailCommentsPresenter_Factory.create(
                provideDetailCommentsModelProvider,
                provideDetailCommentsViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    // All three injectors take the same cached presenter provider; for example, injecting the
    // activity and then a DetailCommentFragment from one component gives both the identical
    // presenter object.
    this.detailCommentsActivityMembersInjector = DetailCommentsActivity_MembersInjector.create(detailCommentsPresenterProvider);
    this.programCommentFragmentMembersInjector = ProgramCommentFragment_MembersInjector.create(detailCommentsPresenterProvider);
    this.detailCommentFragmentMembersInjector = DetailCommentFragment_MembersInjector.create(detailCommentsPresenterProvider);
  }

  @Override
  public void inject(DetailCommentsActivity activity) {
    // Every field used here is assigned in initialize(), which the only constructor runs, so no
    // inject() overload can see an unset injector.
    detailCommentsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProgramCommentFragment fragment) {
    programCommentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DetailCommentFragment fragment) {
    detailCommentFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Values are copied out of the builder only while initialize() runs inside build(); a second
   * build() call makes a separate component with its own presenter, so targets injected by
   * different components do not share state.
   */
  public static final class Builder {
    private DetailCommentsModule detailCommentsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or appComponent() was never given.
     */
    public DetailCommentsComponent build() {
      // Checked before appComponent, so with both missing the exception names the module.
      if (detailCommentsModule == null) {
        throw new IllegalStateException(DetailCommentsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDetailCommentsComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so the error shows up here instead of in
     * build(); a second call overwrites the first module.
     */
    public Builder detailCommentsModule(DetailCommentsModule detailCommentsModule) {
      this.detailCommentsModule = Preconditions.checkNotNull(detailCommentsModule);
      return this;
    }

    /**
     * Null is rejected the same way; the last AppComponent set is the one initialize() reads.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
