/*
 * Forwards the view to com.dravator.rmtnews.util.RxUtils.bindToLifecycle and returns that
 * transformer unchanged, typed for the caller's element type.
 */
package com.dravator.yuncai.app.utils;

import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.ObservableTransformer;

/**
 * Rx 工具
 */
public class RxUtils {

    /**
     * 页面(Activity/Fragment)销毁时结束请求, 结果不再回到已销毁的页面; 与新闻模块共用同一实现
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return com.dravator.rmtnews.util.RxUtils.bindToLifecycle(view);
    }
}
