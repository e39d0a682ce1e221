/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib); the registry serves only the
 * androidx-based releases. Only the members this app calls.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
