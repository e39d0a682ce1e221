/*
 * Holds a flat set of values as a mutable object with no logic. It has thirteen private fields,
 * each read and written directly by its own getter and setter, with no validation, copying or
 * derived values. The field names begin with a capital letter, and the accessors keep that
 * spelling, for example getHasNewVer and setUrlApi.
 */
package com.dravator.yuncai.mvp.model.entity;

public class InitData {

    /**
     * Kept as an int, so it reads 0 until it is set, and callers decide which numbers mean a new
     * version exists.
     */
    private int HasNewVer;

    /**
     * AppId is the only other int field, and every String field below stays null until its setter
     * runs.
     */
    private int AppId;
    private String AppKey;
    private String Title;
    private String Token;
    private String UrlAbout;
    private String UrlApi;
    private String UrlIndex;
    private String Version;
    /**
     * AccessId and AccessKey are stored and returned exactly as given, with no masking or
     * encoding.
     */
    private String AccessId;
    private String AccessKey;
    /**
     * UploadBucket and UploadRoot are kept separate, and nothing here combines them into a path.
     */
    private String UploadBucket;
    private String UploadRoot;

    public int getHasNewVer() {
        return HasNewVer;
    }

    public void setHasNewVer(int hasNewVer) {
        HasNewVer = hasNewVer;
    }

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUrlAbout() {
        return UrlAbout;
    }

    public void setUrlAbout(String urlAbout) {
        UrlAbout = urlAbout;
    }

    public String getUrlApi() {
        return UrlApi;
    }

    public void setUrlApi(String urlApi) {
        UrlApi = urlApi;
    }

    public String getUrlIndex() {
        return UrlIndex;
    }

    public void setUrlIndex(String urlIndex) {
        UrlIndex = urlIndex;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getAccessId() {
        return AccessId;
    }

    public void setAccessId(String accessId) {
        AccessId = accessId;
    }

    public String getAccessKey() {
        return AccessKey;
    }

    public void setAccessKey(String accessKey) {
        AccessKey = accessKey;
    }

    public String getUploadBucket() {
        return UploadBucket;
    }

    public void setUploadBucket(String uploadBucket) {
        UploadBucket = uploadBucket;
    }

    public String getUploadRoot() {
        return UploadRoot;
    }

    public void setUploadRoot(String uploadRoot) {
        UploadRoot = uploadRoot;
    }
}
