/*
 * Wires the message screens. The AppComponent's repository manager, Gson and Application create
 * MessageModel, and MessageModule exposes it as the contract Model and also provides the View.
 * Together with the error handler, the Application and the AppManager these create
 * MessagePresenter. MessageFragment, MessageWorkFragment and MessagePublicFragment are each
 * injected from that one cached presenter provider. DoubleCheck postpones each factory call until
 * the first get on its provider.
 */
package com.dravator.yuncai.di.component.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.AppComponentProviders;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.yuncai.di.module.home.MessageModule;
import com.dravator.yuncai.di.module.home.MessageModule_ProvideMessageModelFactory;
import com.dravator.yuncai.di.module.home.MessageModule_ProvideMessageViewFactory;
import com.dravator.yuncai.mvp.contract.home.MessageContract;
import com.dravator.yuncai.mvp.model.data.home.MessageModel;
import com.dravator.yuncai.mvp.model.data.home.MessageModel_Factory;
import com.dravator.yuncai.mvp.presenter.home.MessagePresenter;
import com.dravator.yuncai.mvp.presenter.home.MessagePresenter_Factory;
import com.dravator.yuncai.mvp.ui.home.fragment.MessageFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.MessageFragment_MembersInjector;
import com.dravator.yuncai.mvp.ui.message.fragment.MessagePublicFragment;
import com.dravator.yuncai.mvp.ui.message.fragment.MessagePublicFragment_MembersInjector;
import com.dravator.yuncai.mvp.ui.message.fragment.MessageWorkFragment;
import com.dravator.yuncai.mvp.ui.message.fragment.MessageWorkFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Built only through builder(); both the AppComponent and the MessageModule must be given.
 * The model and
 * presenter are held once per built component, and every inject call hands out that presenter.
 */
public final class DaggerMessageComponent implements MessageComponent {
  /**
   * These are obtained from the AppComponent, so their scoping follows the AppComponent.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The first get builds a MessageModel and caches it; every later get returns that object, and
   * the lock means concurrent first calls do not build two.
   */
  private Provider<MessageModel> messageModelProvider;

  private Provider<MessageContract.Model> provideMessageModelProvider;

  /**
   * The view comes solely from the MessageModule given to the builder and, being cached, stays
   * fixed for the component's life.
   */
  private Provider<MessageContract.View> provideMessageViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private MembersInjector<MessageWorkFragment> messageWorkFragmentMembersInjector;

  private MembersInjector<MessagePublicFragment> messagePublicFragmentMembersInjector;

  private DaggerMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = AppComponentProviders.repositoryManager(builder.appComponent);
    this.gsonProvider = AppComponentProviders.gson(builder.appComponent);
    this.applicationProvider = AppComponentProviders.application(builder.appComponent);
    this.messageModelProvider = DoubleCheck.provider(
        MessageModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideMessageModelProvider = DoubleCheck.provider(
        MessageModule_ProvideMessageModelFactory.create(builder.messageModule, messageModelProvider));
    this.provideMessageViewProvider = DoubleCheck.provider(
        MessageModule_ProvideMessageViewFactory.create(builder.messageModule));
    this.rxErrorHandlerProvider = AppComponentProviders.rxErrorHandler(builder.appComponent);
    this.appManagerProvider = AppComponentProviders.appManager(builder.appComponent);
    this.messagePresenterProvider = DoubleCheck.provider(
        MessagePresenter_Factory.create(
            provideMessageModelProvider,
            provideMessageViewProvider,
            rxErrorHandlerProvider,
            applicationProvider,
            appManagerProvider));
    // All three fragment injectors draw from the same cached provider, so fragments injected by
    // one component share one presenter and the view it was built with.
    this.messageFragmentMembersInjector = MessageFragment_MembersInjector.create(messagePresenterProvider);
    this.messageWorkFragmentMembersInjector = MessageWorkFragment_MembersInjector.create(messagePresenterProvider);
    this.messagePublicFragmentMembersInjector = MessagePublicFragment_MembersInjector.create(messagePresenterProvider);
  }

  @Override
  public void inject(MessageFragment fragment) {
    messageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MessageWorkFragment messageWorkFragment) {
    messageWorkFragmentMembersInjector.injectMembers(messageWorkFragment);
  }

  @Override
  public void inject(MessagePublicFragment messagePublicFragment) {
    messagePublicFragmentMembersInjector.injectMembers(messagePublicFragment);
  }

  /**
   * Setters accept calls in any order and can be repeated; the last value stands.
   */
  public static final class Builder {
    private MessageModule messageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when the module or the AppComponent was never given.
     */
    public MessageComponent build() {
      // The module is checked first, so when both are missing the exception names MessageModule.
      if (messageModule == null) {
        throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder's fields once, so later changes to the builder do not reach
      // this component.
      return new DaggerMessageComponent(this);
    }

    public Builder messageModule(MessageModule messageModule) {
      // A null is refused here with a NullPointerException, leaving build's check to catch only a
      // setter never called.
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
