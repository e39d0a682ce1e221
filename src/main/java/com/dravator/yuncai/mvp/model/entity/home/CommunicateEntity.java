/*
 * Holds one department node: its Id and Title, its sub-departments as CompanyEntity items, and its
 * admins as AdminEntity items. The getters and setters store and return the list objects
 * themselves, and either list stays null if it is never set.
 */
package com.dravator.yuncai.mvp.model.entity.home;

import java.util.List;

public class CommunicateEntity {

    /**
     * Id : 2
     * Title : 沟通部门
     * SubDepList : [{"AdminNum": 0,"Id":1,"AppId":1,"ProjectId":1, "DepCode":"001","DepManager":"", "ParentId":0,"Title":"城建城管局","Remark":"","ImageFile":""}]
     * AdminList : [{"AdminAccount": "admin","Id":1,"AppId":1,"ProjectId":1}]
     */

    private Long Id;
    private String Title;
    /**
     * CompanyEntity and AdminEntity report item types 1 and 2, so items from these two lists can
     * be mixed in one multi-type adapter.
     */
    private List<CompanyEntity> SubDepList;
    private List<AdminEntity> AdminList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public List<CompanyEntity> getSubDepList() {
        return SubDepList;
    }

    public void setSubDepList(List<CompanyEntity> subDepList) {
        SubDepList = subDepList;
    }

    public List<AdminEntity> getAdminList() {
        return AdminList;
    }

    public void setAdminList(List<AdminEntity> adminList) {
        AdminList = adminList;
    }
}
