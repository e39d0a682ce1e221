package com.dravator.rmtnews.model.entity.base;

import com.dravator.rmtnews.RMTNewsConfigure;

/**
 * Common part of every request body of the news module. The values are copied from
 * RMTNewsConfigure when the object is built, so a param made before RMTNewsConfigure.init carries
 * nulls. Only flat string fields, because ClassToMap turns params into a query map.
 */
public class DBaseCommParam {

    private String appId;

    private String appKey;

    private String projectId;

    public DBaseCommParam() {
        appId = RMTNewsConfigure.getAppId();
        appKey = RMTNewsConfigure.getAppKey();
        projectId = RMTNewsConfigure.getProjectId();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getProjectId() {
        return projectId;
    }
}
