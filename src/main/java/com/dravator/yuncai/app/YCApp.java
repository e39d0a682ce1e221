/*
 * Sets up the application: after the base class starts, onCreate plants a debug Timber tree and
 * registers ARouter's route tables by hand. applyOptions, an override of a base-class hook, sets
 * the base URL and adds a Token header from YUtils to each request. It also offers a one-shot
 * network location request whose result is cached in a field.
 */
package com.dravator.yuncai.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.module.AppModule;
import com.dravator.yuncai.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * 应用的 Application: 配置网络(接口地址是设置项, 见 {@link #API_URL_PROPERTY}), 初始化路由并注册路由表
 */
public class YCApp extends HBaseApplication {
    /**
     * 系统属性名: 设置后覆盖资源 api_base_url 中的接口地址
     */
    public static final String API_URL_PROPERTY = "yuncai.api.url";

    /**
     * Written on the main looper by startLocation's listener; null until a fix arrives.
     */
    private Location mLocation;

    public static YCApp getInstance() {
        return (YCApp) HBaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted unconditionally, so Timber output goes to Logcat.
        Timber.plant(new Timber.DebugTree());
        initRouter();
    }

    @Override
    protected void applyOptions(AppModule.Builder builder) {
        // The system property wins when set; otherwise the api_base_url string resource is used.
        // The token is read on each request, so one saved later by setInitData applies to the next
        // call; before that the header value is an empty string.
        builder.baseurl(System.getProperty(API_URL_PROPERTY, getString(R.string.api_base_url)))
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Token", YUtils.getToken(this))
                        .build()))
                .responseErrorListener((context, t) -> Timber.w(t, "request failed"));
    }

    /**
     * 路由表直接注册: 应用的根表 ARouter$$Root$$app 列出的各组. ARouter 通过扫描安装包的 dex 查找路由表, 找不到时
     * (例如没有 dex 的运行环境)它自己的服务组也要注册, 并重新执行它初始化后的一步(取得拦截器服务), 否则跳转时拦截器服务为空.
     */
    private void initRouter() {
        ARouter.init(this);
        ARouter router = ARouter.getInstance();
        router.addRouteGroup(new ARouter$$Group$$arouter());
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // loadInto fills the map with group name to group class, and each class is then built
        // through its no-argument constructor.
        new ARouter$$Root$$app().loadInto(groups);
        try {
            for (Class<? extends IRouteGroup> group : groups.values()) {
                // One failing constructor ends the loop, leaving the later groups and the
                // afterInit step undone; the failure is only logged.
                router.addRouteGroup(group.getDeclaredConstructor().newInstance());
            }
            // Looked up by name and invoked with a null target, so it must be a static method with
            // no parameters; setAccessible is needed because it is not public.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            Timber.e(e, "ARouter route tables and interceptor service");
        }
    }

    /**
     * 最近一次定位的结果(GPS 坐标), 还没有时为 null
     */
    public Location getLocation() {
        return mLocation;
    }

    /**
     * 开始定位: 取一次网络定位结果
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Nothing is requested without the service or with the network provider switched off, and
        // getLocation keeps its previous value.
        if (manager == null || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        // requestSingleUpdate delivers at most one fix and then stops, so each call to
        // startLocation asks for one new fix.
        manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Each fix replaces the cached one; the other callbacks need no action for a
                // single update.
                mLocation = location;
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }
}
