/*
 * Carries the reply to an update check and decides from it whether the installed app needs an
 * update and whether that update is mandatory. isNoUpdate compares the reply with the running app,
 * and isForceUpdate reads only the update type.
 */
package com.dravator.yuncai.mvp.model.entity.home;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.yuncai.app.YUtils;

public class CheckUpdateData {

    /**
     * AppId : 2
     * UpdateContent :
     * UpdateType : 1
     * UrlPackage :
     * Version : 1.0.3
     */
    public static final int ENFORCE = 4;
    /**
     * Neither method tests OPTION. A type of 2, or any value other than 4 and 1, is neither forced
     * nor ruled out by its type.
     */
    public static final int OPTION = 2;
    public static final int NONE = 1;
    private int AppId;
    private String UpdateContent;
    private int UpdateType;
    private String UrlPackage;
    private String Version;



    public boolean isForceUpdate(){
        boolean forceUpdate = false;
        if(UpdateType==ENFORCE){
            forceUpdate = true;
        }
        return forceUpdate;
    }


    /**
     * Returns true (no update) at the first of these that holds: the AppId differs from this
     * app's, UrlPackage is empty, Version exactly equals the installed version name, or UpdateType
     * is NONE. A null or empty Version skips the version test. For example, with matching AppId, a
     * URL set, "1.0.3" against "1.0.2" and type 4, the result is false.
     */
    public boolean isNoUpdate(Context context){

        //版本Id不一致
        if (AppId != YUtils.getAppId(context)){
            return true;
        }
        //apk下载地址为空
        if (TextUtils.isEmpty(UrlPackage)){
            return true;
        }

        //版本名称相同
        if (!TextUtils.isEmpty(Version)){
            String versionName = DeviceUtils.getVersionName(context);
            if (Version.equals(versionName)){
                return true;
            }
        }

        return UpdateType == NONE;
    }


    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        UpdateContent = updateContent;
    }

    public int getUpdateType() {
        return UpdateType;
    }

    public void setUpdateType(int updateType) {
        UpdateType = updateType;
    }

    public String getUrlPackage() {
        return UrlPackage;
    }

    public void setUrlPackage(String urlPackage) {
        UrlPackage = urlPackage;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
