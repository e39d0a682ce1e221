package com.dravator.xinhuasdk.base;

import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * 框架的Application需实现此接口, 对外提供 AppComponent
 */
public interface App {
    AppComponent getAppComponent();
}
