/*
 * Static helpers that open ARouter routes by path, with an optional Bundle or request code, and
 * finish an Activity. Each returns silently on a null context or route.
 */
package com.dravator.yuncai.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <pre>
 *
 *      activity跳转Util
 *
 * </pre>
 */
public class PageSkip {
    public static void startActivity(Context context, String routeUrl, @Nullable Bundle bundle) {
        if (null == context || null == routeUrl) {
            return;
        }

        // Builds a postcard for the route, attaches the bundle (null when called through the
        // two-argument overload) and navigates from the given context.
        ARouter.getInstance()
                .build(routeUrl)
                .with(bundle)
                .navigation(context);

    }

    public static void startActivity(Context context, String routeUrl) {
         // Delegates with a null bundle, so the null checks and navigation live in a single place.
         startActivity(context,routeUrl,null);

    }

    /**
     * Takes an Activity rather than a Context because a result is delivered back to the starting
     * Activity for requestCode.
     */
    public static void startActivityForResult(Activity context, String routeUrl, @Nullable Bundle bundle, int requestCode) {
        if (null == context || null == routeUrl) {
            return;
        }

        ARouter.getInstance()
                .build(routeUrl)
                .with(bundle)
                .navigation(context, requestCode);

    }


    /**
     * 关闭activity
     * @param context
     */
    public static void finishActivity(Activity context) {
        if (null == context) {
            return;
        }
        context.finish();

    }
}
