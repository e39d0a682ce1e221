/*
 * Reads and writes string, boolean, int and long values in one private SharedPreferences file, and
 * stores single objects with Java serialization as files in the app's internal files directory.
 * Every accessor gets the preferences through sp(), and every setter saves with apply(). An object
 * written by saveDeviceData is read back by getDeviceData with the same fileName.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取; 对象(可序列化)存为应用私有目录下的文件
 */
public class DataHelper {
    /**
     * Every key-value accessor shares this file name, so changing it leaves earlier stored values
     * unreachable.
     */
    public static final String SP_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringSF(Context context, String key) {
        // Returns null when the key has never been stored.
        return sp(context).getString(key, null);
    }

    public static void setStringSF(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanSF(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntergerSF(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLongSF(Context context, String key) {
        // A missing key yields -1, which cannot be told apart from a stored -1.
        return sp(context).getLong(key, -1);
    }

    public static void setLongSF(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * 把可序列化的对象保存为应用私有目录下名为 fileName 的文件
     */
    public static void saveDeviceData(Context context, String fileName, Object data) {
        // FileOutputStream replaces any existing file of that name. The object and everything it
        // references must be Serializable, or writeObject throws an IOException that is only
        // printed here.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), fileName)))) {
            out.writeObject(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读出 {@link #saveDeviceData} 保存的对象; 没有保存过或读取失败时为 null
     */
    public static Object getDeviceData(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // A missing path, or a directory of that name, returns null without opening a stream.
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller must cast the result. A class that no longer matches the stored form
            // throws an IOException, and the method returns null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
