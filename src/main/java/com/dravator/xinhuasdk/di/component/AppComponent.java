/*
 * Lists the application-wide values AppModule provides. DaggerAppComponent implements it, and page
 * components reach these values through the Providers in AppComponentProviders.
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.dravator.xinhuasdk.di.module.AppModule;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Component;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 全局的 Component, 各页面的 Component 依赖它
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Application application();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    AppManager appManager();

    Gson gson();
}
