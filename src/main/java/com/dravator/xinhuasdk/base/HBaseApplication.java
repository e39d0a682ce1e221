package com.dravator.xinhuasdk.base;

import android.app.Application;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.DaggerAppComponent;
import com.dravator.xinhuasdk.di.module.AppModule;

/**
 * 框架的Application基类: 创建 AppComponent, 子类通过 {@link #applyOptions(AppModule.Builder)} 配置网络等全局参数
 */
public abstract class HBaseApplication extends Application implements App {
    private static HBaseApplication sInstance;
    private AppComponent mAppComponent;

    public static HBaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppModule.Builder builder = AppModule.builder();
        applyOptions(builder);
        mAppComponent = DaggerAppComponent.builder()
                .appModule(builder.build(this))
                .build();
    }

    /**
     * 全局配置: API地址, 请求拦截器, 错误处理
     */
    protected abstract void applyOptions(AppModule.Builder builder);

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
