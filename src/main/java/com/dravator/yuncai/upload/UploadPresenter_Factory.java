/*
 * Factory that builds an UploadPresenter from four providers. create only wraps the providers, and
 * nothing is resolved until get is called. Each get call asks every provider once and returns a
 * new presenter, so any scoping is left to whatever holds the factory.
 */
package com.dravator.yuncai.upload;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UploadPresenter_Factory implements Factory<UploadPresenter> {
    /**
     * The providers are held for the factory's lifetime and queried again on every get.
     */
    private final Provider<UploadContract.Model> modelProvider;

    private final Provider<UploadContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    public UploadPresenter_Factory(
            Provider<UploadContract.Model> modelProvider, Provider<UploadContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UploadPresenter get() {
        return new UploadPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(),
                applicationProvider.get());
    }

    public static UploadPresenter_Factory create(
            Provider<UploadContract.Model> modelProvider, Provider<UploadContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider) {
        return new UploadPresenter_Factory(
                modelProvider, rootViewProvider, handlerProvider, applicationProvider);
    }
}
