/*
 * Static entry points that forward each call to the matching Glide method and return Glide's own
 * objects. The overload chosen decides which lifecycle Glide ties the request to: the application
 * context, an activity, a fragment or a view's host.
 */
package com.dravator.xinhuasdk.imageloader.config;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 4 的入口, 代替注解处理器生成的 GlideApp (工程不运行注解处理器), 返回 Glide 自己的 RequestManager.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
