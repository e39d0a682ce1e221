/*
 * Builds a map-app link for one destination and launches the first installed map app that accepts
 * it, trying Amap, then Baidu, then Tencent, then Google Maps. The constructor stores the
 * coordinates, title and address, and setBdLatLng may replace the pair used by the Baidu and
 * Tencent point links. The Amap, Baidu and Tencent helpers choose a keyword search when both
 * coordinates are 0 and a point marker otherwise. Each launcher returns false when its package is
 * missing, and the start helpers also return false when no activity handles the intent, so
 * launchMapApp moves on to the next app.
 */
package com.dravator.yuncai.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.yuncai.R;

public class MapSkipUtil {
    public static final String PACKAGE_NAME_GG = "com.google.android.apps.maps";
    public static final String PACKAGE_NAME_BD = "com.baidu.BaiduMap";
    public static final String PACKAGE_NAME_GD = "com.autonavi.minimap";
    public static final String PACKAGE_NAME_TX = "com.tencent.map";

    private Context mContext;
    private double lat;

    private String addr;

    private double lng;

    /**
     * Coordinates used by the Baidu and Tencent point links, kept apart from lat/lng so callers
     * can pass a pair in another coordinate system.
     */
    private double bdLat;
    private double bdLng;
    private String title;

    public MapSkipUtil(Context context, double lat, double lng, String title, String addr) {
        mContext = context;
        this.title = title;
        this.addr = addr;
        this.lat = lat;
        this.lng = lng;
        // TextUtils.isEmpty is true for both null and "", so either gets the fixed default title.
        if (TextUtils.isEmpty(this.title)) {
            this.title = "目标地址";
        }
        // 给百度地图默认赋值 !!!
        bdLat = lat;
        // Until setBdLatLng is called, Baidu and Tencent receive the same pair as Amap and Google.
        bdLng = lng;
    }

    /**
     * Takes effect only if called before launchMapApp. It leaves lat/lng untouched, so the 0,0
     * search check still looks at the constructor values.
     */
    public void setBdLatLng(double bdLat, double bdLng) {
        this.bdLat = bdLat;
        this.bdLng = bdLng;
    }

    public boolean launchMapApp() {
        // The short-circuit OR stops at the first launcher that returns true, so at most one app
        // is opened and later apps are never probed.
        return openAmap() || openBaidu() || openTencent() || openGG();
    }

    /**
     * 高德地图
     */
    private boolean openAmap() {
        // Only an exact 0,0 pair counts as having no coordinates. For example, lat 0 with lng
        // 116.4 still takes the point branch.
        if (lat == 0 && lng == 0) {
            return amapSearch(mContext, addr);
        }
        // The marker name joins title and address with a colon, for example "目标地址:XX路1号" when no
        // title was given.
        return amapPoint(mContext, title + ":" + addr, lat, lng);
    }

    // 高德地图根据关键字 查询
    private boolean amapSearch(Context context, String keyword) {
        StringBuilder url = new StringBuilder();

        // sourceApplication is read from the app_name string resource on every call.
        url.append("androidamap://poi?").append("sourceApplication=").append(context.getString(R.string.app_name));

        url.append("&keywords=").append(Uri.encode(keyword));

        url.append("&dev=").append(0);

        return amapStart(context, url.toString());
    }

    // 高德地图根据经纬度 定位
    private boolean amapPoint(Context context, String poiName, double lat, double lon) {
        StringBuilder url = new StringBuilder();

        url.append("androidamap://viewMap?").append("sourceApplication=").append(context.getString(R.string.app_name));

        url.append("&poiname=").append(Uri.encode(poiName));

        url.append("&lat=").append(lat).append("&lon=").append(lon).append("&dev=").append(0);

        return amapStart(context, url.toString());
    }

    // 高德地图 intent 拉起应用
    private boolean amapStart(Context context, String url) {
        // The installed check runs first so a missing app returns false without building an
        // intent. A matching package with no handler for the link is caught below and also returns
        // false.
        if (DeviceUtils.isPackageExist(context, PACKAGE_NAME_GD)) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Pinning the package keeps other apps that handle the androidamap scheme from
                // receiving this intent.
                intent.setPackage(PACKAGE_NAME_GD);
                intent.addCategory("android.intent.category.DEFAULT");
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 腾讯地图
     */
    private boolean openTencent() {
        if (lat == 0 && lng == 0) {
            return tencentSearch(mContext, addr);
        } else {
            // The 0,0 test uses lat/lng, but the marker itself gets bdLat/bdLng.
            return tencentPoint(mContext, title, addr, bdLat, bdLng);
        }
    }

    private boolean tencentPoint(Context context, String title, String addr, double lat, double lng) {
        String url = "qqmap://map/marker?marker=coord:" + lat + "," + lng + ";title:" + Uri.encode(addr) + ";addr:" + Uri.encode(addr) + "&referer=YOUR_TENCENT_MAP_KEY";
        return tencentStart(context, url);
    }

    private boolean tencentSearch(Context context, String keyword) {
        String url = "qqmap://map/search?keyword=" + Uri.encode(keyword) + "& center=&radius=&referer=YOUR_TENCENT_MAP_KEY";
        return tencentStart(context, url);
    }


    private boolean tencentStart(Context context, String url) {
        if (DeviceUtils.isPackageExist(context, PACKAGE_NAME_TX)) {
            try {
                // No package is set here; the intent goes to whatever activity handles the qqmap
                // scheme, and the installed check above is the only tie to the Tencent app.
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory("android.intent.category.DEFAULT");

                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 百度地图
     */
    private boolean openBaidu() {
        if (lat == 0 && lng == 0) {
            return baiduSearch(mContext, addr);
        } else {
            // As with Tencent, the branch is chosen from lat/lng and the point is drawn from
            // bdLat/bdLng.
            return baiduPoint(mContext, title, addr, bdLat, bdLng);
        }
    }

    private boolean baiduPoint(Context context, String title, String addr, double lat, double lng) {
        // The doubles are appended through their default string form, and title and address are
        // URI-encoded so spaces and Chinese text survive parsing.
        String url = "baidumap://map/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(addr) + "&traffic=off&src=com.dravator.yuncai";

        return baiduStart(context, url);
    }


    private boolean baiduSearch(Context context, String keyword) {
        String url = "baidumap://map/place/search?query=" + Uri.encode(keyword) + "&region=&location=&radius=&bounds=&src=com.dravator.yuncai";

        return baiduStart(context, url);
    }

    private boolean baiduStart(Context context, String url) {

        // Same pattern as tencentStart: return false when the package is absent, and otherwise
        // send an unpinned VIEW intent for the baidumap scheme.
        if (DeviceUtils.isPackageExist(context, PACKAGE_NAME_BD)) {
            try {
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory("android.intent.category.DEFAULT");

                intent.setData(Uri.parse(url));

                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                return false;
            }


        } else {
            return false;
        }
    }

    /**
     * 谷歌地图
     */
    private boolean openGG() {

        // Google uses a geo URI with the address as the q search text and does not branch on 0,0;
        // lat/lng go in even when both are zero.
        Uri mUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(addr));

        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);

        mIntent.setPackage(PACKAGE_NAME_GG);

        // Returns false without launching when Google Maps is not installed. It is the last
        // fallback, so launchMapApp then returns false.
        if (DeviceUtils.isPackageExist(mContext, PACKAGE_NAME_GG)) {
            mContext.startActivity(mIntent);
            return true;
        } else {
            return false;
        }
    }


}
