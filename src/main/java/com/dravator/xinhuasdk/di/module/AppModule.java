/*
 * Holds the Application and the settings gathered by its Builder (base URL, OkHttp interceptors,
 * error listener), and its provide methods turn them into the app-wide objects. The Gson from
 * provideGson is the one handed to provideRepositoryManager. DaggerAppComponent calls each provide
 * method exactly once, which is what keeps these values single.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;

/**
 * 提供全局单例: Application, Gson, 网络仓库, 错误处理, Activity管理
 */
@Module
public class AppModule {
    private final Application mApplication;
    private final String mBaseUrl;
    private final List<Interceptor> mInterceptors;
    private final ResponseErrorListener mErrorListener;

    private AppModule(Application application, Builder builder) {
        this.mApplication = application;
        this.mBaseUrl = builder.baseUrl;
        // Holds the builder's own list, which RepositoryManager reads when
        // provideRepositoryManager runs.
        this.mInterceptors = builder.interceptors;
        this.mErrorListener = builder.errorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    public Application provideApplication() {
        return mApplication;
    }

    @Singleton
    @Provides
    public Gson provideGson() {
        // Default Gson settings; this instance also converts the network responses in
        // RepositoryManager.
        return new Gson();
    }

    @Singleton
    @Provides
    public RxErrorHandler provideRxErrorHandler(Application application) {
        // mErrorListener is the builder's do-nothing listener unless responseErrorListener was
        // called.
        return RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(mErrorListener)
                .build();
    }

    @Singleton
    @Provides
    public AppManager provideAppManager(Application application) {
        return new AppManager(application);
    }

    @Singleton
    @Provides
    public IRepositoryManager provideRepositoryManager(Gson gson) {
        // mBaseUrl is null unless baseurl was called, and Retrofit's builder rejects a null base
        // URL when the repository is created.
        return new RepositoryManager(mBaseUrl, mInterceptors, gson);
    }

    public static final class Builder {
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        /**
         * The default ignores every error, so the listener passed on is never null unless null is
         * set explicitly.
         */
        private ResponseErrorListener errorListener = (context, t) -> { };

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            // OkHttp runs the interceptors in the order they are added here.
            interceptors.add(interceptor);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /**
         * Reads the builder's current settings; the Application given here is what
         * provideApplication returns.
         */
        public AppModule build(Application application) {
            return new AppModule(application, this);
        }
    }
}
