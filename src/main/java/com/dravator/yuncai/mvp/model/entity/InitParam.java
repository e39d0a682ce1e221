/*
 * Collects device and app details for a request into one object and fills most fields in its
 * constructor. After BaseParam's constructor runs with the same Context, the body reads the client
 * token, package name, version name, Android release, device model, network type, root status and
 * screen size, and it adds fixed codes. Four location fields start empty. Every field then has a
 * plain getter and setter, so callers can overwrite any value after construction.
 */
package com.dravator.yuncai.mvp.model.entity;

import android.content.Context;
import android.os.Build;

import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PackageUtil;

public class InitParam extends BaseParam {

    public InitParam(Context mApplication) {
        super(mApplication);

        // clientLable, clientToken and getuiClientId each make their own call to
        // YUtils.getClientToken, so all three hold whatever that call returns at construction
        // time.
        clientLable = YUtils.getClientToken(mApplication);
        clientBundleID = PackageUtil.getPackageName(mApplication);
        // clientType, clientMarket and clientDev are fixed string literals that are the same for
        // every instance.
        clientType = "2";
        appVersion = PackageUtil.getVersionName(mApplication);
        clientMarket = "337";
        clientOS = android.os.Build.VERSION.RELEASE;
        clientModel = Build.MODEL;
        // Lower-casing makes the stored value independent of the case DeviceUtils uses. If
        // getCurrentNetType returned null, toLowerCase would throw a NullPointerException and no
        // InitParam would be built.
        clientNet = DeviceUtils.getCurrentNetType(mApplication).toLowerCase();
        clientToken = YUtils.getClientToken(mApplication);
        clientDev = "0";

        // The rooted check is stored as a string rather than a boolean: true maps to "1" and false
        // maps to "0".
        clientPrison = DeviceUtils.isDeviceRooted() ? "1" : "0";
        // Concatenating with "" turns each int screen size into a string, so a width of 1080
        // becomes "1080".
        clientWidth = "" + DeviceUtils.getScreenWidth(mApplication);
        clientHeight = "" + DeviceUtils.getScreenHeight(mApplication);
        getuiClientId = YUtils.getClientToken(mApplication);
    }

    /**
     * These fields are declared after the constructor but have no initializers, so the values the
     * constructor assigns are kept.
     */
    private String clientLable;
    private String clientBundleID;
    private String clientType;

    private String appVersion;

    private String clientMarket;
    private String clientOS;

    private String clientModel;
    private String clientNet;
    private String clientToken;
    private String clientDev;
    private String clientPrison;
    private String clientWidth;
    private String clientHeight;
    private String getuiClientId;

    /**
     * Java runs these initializers right after super(...) returns and before the constructor body.
     * The four location fields therefore start as empty strings, not null, and they stay empty
     * until their setters are called, because the constructor never sets them.
     */
    private String clientStartLongitude = "";
    private String clientStartLatitude = "";
    private String clientStartProvince = "";
    private String clientStartAddress = "";

    /**
     * Every accessor below reads or writes its field directly with no checks, so a setter can
     * replace a value the constructor derived, even with null.
     */
    public String getClientLable() {
        return clientLable;
    }

    public void setClientLable(String clientLable) {
        this.clientLable = clientLable;
    }

    public String getClientBundleID() {
        return clientBundleID;
    }

    public void setClientBundleID(String clientBundleID) {
        this.clientBundleID = clientBundleID;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getClientMarket() {
        return clientMarket;
    }

    public void setClientMarket(String clientMarket) {
        this.clientMarket = clientMarket;
    }

    public String getClientOS() {
        return clientOS;
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public String getClientModel() {
        return clientModel;
    }

    public void setClientModel(String clientModel) {
        this.clientModel = clientModel;
    }

    public String getClientNet() {
        return clientNet;
    }

    public void setClientNet(String clientNet) {
        this.clientNet = clientNet;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public String getClientDev() {
        return clientDev;
    }

    public void setClientDev(String clientDev) {
        this.clientDev = clientDev;
    }

    public String getClientPrison() {
        return clientPrison;
    }

    public void setClientPrison(String clientPrison) {
        this.clientPrison = clientPrison;
    }

    public String getClientWidth() {
        return clientWidth;
    }

    public void setClientWidth(String clientWidth) {
        this.clientWidth = clientWidth;
    }

    public String getClientHeight() {
        return clientHeight;
    }

    public void setClientHeight(String clientHeight) {
        this.clientHeight = clientHeight;
    }

    public String getClientStartLongitude() {
        return clientStartLongitude;
    }

    public void setClientStartLongitude(String clientStartLongitude) {
        this.clientStartLongitude = clientStartLongitude;
    }

    public String getClientStartLatitude() {
        return clientStartLatitude;
    }

    public void setClientStartLatitude(String clientStartLatitude) {
        this.clientStartLatitude = clientStartLatitude;
    }

    public String getClientStartProvince() {
        return clientStartProvince;
    }

    public void setClientStartProvince(String clientStartProvince) {
        this.clientStartProvince = clientStartProvince;
    }

    public String getClientStartAddress() {
        return clientStartAddress;
    }

    public void setClientStartAddress(String clientStartAddress) {
        this.clientStartAddress = clientStartAddress;
    }

    public String getGetuiClientId() {
        return getuiClientId;
    }

    public void setGetuiClientId(String getuiClientId) {
        this.getuiClientId = getuiClientId;
    }

}
