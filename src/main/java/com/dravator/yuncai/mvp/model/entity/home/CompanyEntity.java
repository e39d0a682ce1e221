/*
 * Holds one department record (code, manager, parent link, title, remark, image and admin count)
 * and reports COMPANY_TYPE as its list item type. It is Serializable, so it can be put in a Bundle
 * or written with Java serialization. Unlike AdminEntity, it does not override equals or hashCode,
 * so two instances are equal only when they are the same object.
 */
package com.dravator.yuncai.mvp.model.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CompanyEntity implements MultiItemEntity, Serializable {


    /**
     * The value 1 is distinct from AdminEntity.ADMIN_TYPE, which is 2. The field is static but not
     * final, so assigning to it changes the type that every company item reports.
     */
    public static int COMPANY_TYPE = 1;

    /**
     * AdminNum : 0
     * Id : 1
     * AppId : 1
     * ProjectId : 1
     * DepCode : 001
     * DepManager :
     * ParentId : 0
     * Title : 城建城管局
     * Remark :
     * ImageFile :
     */

    private Long Id;
    private Long AppId;
    private Long ProjectId;
    private String DepCode;
    private String DepManager;
    /**
     * ParentId is a boxed Long, like Id, AppId and ProjectId, so it stays null when unset.
     * AdminNum is an int and defaults to 0.
     */
    private Long ParentId;
    private String Title;
    private String Remark;
    private String ImageFile;
    private int AdminNum;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long getAppId() {
        return AppId;
    }

    public void setAppId(Long appId) {
        AppId = appId;
    }

    public Long getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Long projectId) {
        ProjectId = projectId;
    }

    public String getDepCode() {
        return DepCode;
    }

    public void setDepCode(String depCode) {
        DepCode = depCode;
    }

    public String getDepManager() {
        return DepManager;
    }

    public void setDepManager(String depManager) {
        DepManager = depManager;
    }

    public Long getParentId() {
        return ParentId;
    }

    public void setParentId(Long parentId) {
        ParentId = parentId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public void setImageFile(String imageFile) {
        ImageFile = imageFile;
    }

    public int getAdminNum() {
        return AdminNum;
    }

    public void setAdminNum(int adminNum) {
        AdminNum = adminNum;
    }

    @Override
    public int getItemType() {
        return COMPANY_TYPE;
    }
}
