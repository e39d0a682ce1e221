/*
 * Converts dp to px, reads the screen width, and acts on the foreground Activity that appManager
 * reports from HBaseApplication's app component. startActivity and snackbarText each fall back to
 * the Application when there is no current Activity.
 */
package com.dravator.xinhuasdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * 界面相关工具
 */
public class UiUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values, e.g. 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 从当前 Activity 启动; 没有时从 Application 以新任务启动
     */
    public static void startActivity(Intent intent) {
        Activity current = HBaseApplication.getInstance().getAppComponent().appManager().getCurrentActivity();
        // A finishing Activity is passed over. Starting from the Application context needs
        // FLAG_ACTIVITY_NEW_TASK, which is added only on that path.
        if (current != null && !current.isFinishing()) {
            current.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HBaseApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * 在当前 Activity 底部提示
     */
    public static void snackbarText(String text) {
        Activity current = HBaseApplication.getInstance().getAppComponent().appManager().getCurrentActivity();
        if (current != null) {
            // Anchors the Snackbar to android.R.id.content, the root of the Activity's own
            // content.
            Snackbar.make(current.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(HBaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
