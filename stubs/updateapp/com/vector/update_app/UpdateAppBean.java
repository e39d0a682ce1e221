/*
 * Stand-in for the update_app library (com.vector.update_app) in the variant API this app calls,
 * which no registry serves: only the members this app calls.
 */
package com.vector.update_app;

/**
 * The update information the app's {@link HttpManager} reports.
 */
public class UpdateAppBean {

    private boolean update;
    private String updateTitle;
    private String apkFileUrl;
    private String updateLog;
    private boolean constraint;
    private String newVersion;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    /**
     * Whether the update is forced: the dialog can't be dismissed without updating.
     */
    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
