/*
 * Keeps process-wide settings in static fields. init sets all five at once, and each setter
 * replaces a single value, so the last write wins. Until one of them runs, the strings read as
 * null and the color as 0.
 */
package com.dravator.rmtnews;

public class RMTNewsConfigure {
    private static String mBaseUrl;
    private static int appColor;

    private static String appId;
    private static String appKey;
    private static String projectId;

    /**
     * Arguments are stored as given, with no checks. Calling init again overwrites every earlier
     * value, including any set through the single setters.
     */
    public static void init(String baseUrl, String appID, String appKEY, String projectID, int color) {
        mBaseUrl = baseUrl;
        appId = appID;
        appKey = appKEY;
        projectId = projectID;
        appColor = color;
    }

    public static void setmBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public static void setAppId(String appId) {
        RMTNewsConfigure.appId = appId;
    }

    public static void setProjectId(String projectId) {
        RMTNewsConfigure.projectId = projectId;
    }

    public static void setAppKey(String appKey) {
        RMTNewsConfigure.appKey = appKey;
    }

    public static void setAppColor(int color) {
        appColor = color;
    }

    public static int getAppColor() {
        return appColor;
    }

    public static String getmBaseUrl() {
        return mBaseUrl;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getProjectId() {
        return projectId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
