/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves in
 * this API: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density of the system resources.
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public int dip2px(float dpValue) {
        return dp2px(dpValue);
    }
}
