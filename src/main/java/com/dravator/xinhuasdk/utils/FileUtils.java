/*
 * Returns a directory path for app files, preferring external storage and falling back to internal
 * storage. With external true the folder sits at the storage root and is named by getAppDirName.
 * Otherwise it is the app-specific external files directory. getAppDirName takes the app label,
 * strips characters not allowed in folder names, and falls back to the package name.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtils {

    /**
     * 应用在存储卡上的根目录, 不存在时创建, 返回的路径不以 "/" 结尾.
     *
     * @param external true 时使用公共存储卡目录 (存储卡根目录/应用名), 保存的图片等可被相册扫描到;
     *                 false 或存储卡不可用时使用应用私有目录
     */
    public static String getAppSDRoot(Context context, boolean external) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (external) {
                dir = new File(Environment.getExternalStorageDirectory(), getAppDirName(context));
            } else {
                dir = context.getExternalFilesDir(null);
            }
        }
        // Falls back to the internal files directory when storage is not mounted,
        // getExternalFilesDir returns null, or the folder cannot be created.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    private static String getAppDirName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // nonLocalizedLabel holds a literal label; otherwise labelRes is resolved, and a failure
        // there leaves the label null.
        CharSequence label = info.nonLocalizedLabel;
        if (label == null && info.labelRes != 0) {
            try {
                label = context.getString(info.labelRes);
            } catch (Exception ignored) {
            }
        }
        String name = label == null ? context.getPackageName() : label.toString().trim();
        // 去掉不能用于目录名的字符
        name = name.replaceAll("[\\\\/:*?\"<>|]", "");
        // A label made only of stripped characters falls back to the package name.
        return name.isEmpty() ? context.getPackageName() : name;
    }
}
