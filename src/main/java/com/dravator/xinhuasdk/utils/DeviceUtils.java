/*
 * Static helpers that read device state from a Context: display size and density, connectivity
 * from the active NetworkInfo, the app version and installed packages from PackageManager, and
 * hiding the soft keyboard. hasInternet and getCurrentNetType both go through activeNetwork, so
 * each treats a missing ConnectivityManager as having no network. isDeviceRooted only looks for an
 * su file in a fixed set of directories.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * 设备相关工具
 */
public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        // Pixels from the current display metrics, which follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dpToPixel(Context context, float dp) {
        // Not rounded, e.g. 10dp at density 2.75 gives 27.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean hasInternet(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型: "WIFI", "MOBILE" 等, 无网络时为 "NONE"
     */
    public static String getCurrentNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected also reports "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                // Any active type other than the three listed, such as Bluetooth, gives "OTHER".
                return "OTHER";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null both when the service is unavailable and when no network is active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isDeviceRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            // Returns true at the first listed directory containing su; false means none of these
            // four paths has one.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned if the app's own package cannot be found.
            return "";
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Hides the keyboard for the window the view belongs to; a null view or a missing
            // manager does nothing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否安装了包名为 packageName 的应用
     */
    public static boolean isPackageExist(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, which becomes false below.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
