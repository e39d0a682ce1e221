/*
 * Holds one administrator account record, with identity, profile, login and organisational fields,
 * each exposed through a plain getter and setter. It reports ADMIN_TYPE as its list item type. It
 * is Serializable, so it can be put in a Bundle or written with Java serialization. Identity rests
 * on Id alone: equals and hashCode ignore every other field. As a result, two records with the
 * same Id count as one entry in hash-based sets and maps.
 */
package com.dravator.yuncai.mvp.model.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AdminEntity implements MultiItemEntity, Serializable {

    /**
     * The value 2 is distinct from CompanyEntity.COMPANY_TYPE, which is 1, so a multi-item adapter
     * holding both kinds can tell them apart. The field is static but not final, so assigning to
     * it changes the type that every admin item reports.
     */
    public static int ADMIN_TYPE = 2;

    /**
     * Id is a boxed Long and is null until it is set. equals needs a non-null Id on the receiving
     * object, while hashCode turns a null Id into the text "null".
     */
    private Long Id;
    private String AdminAccount;
    private String AdminName;
    private Long AppId;
    private Long ProjectId;
    private int Sex;
    private String Avatar;
    private String Remark;
    private int Additional;
    private String AdminPwd;
    private String AdminToKen;
    private String AdmMobile;
    private String CloudClientId;
    private String CreateTime;
    private int CreateUser;
    private String GroupClass;
    private int IsCloud;
    private String IsMinApp;
    private String LastLoginIp;
    private String LastLoginTime;
    private String OpenId;
    private long RoleId;
    private String States;
    private String UpdateTime;
    private String WorkAddress;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getAdminAccount() {
        return AdminAccount;
    }

    public void setAdminAccount(String adminAccount) {
        AdminAccount = adminAccount;
    }

    public String getAdminName() {
        return AdminName;
    }

    public void setAdminName(String adminName) {
        AdminName = adminName;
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

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getAdditional() {
        return Additional;
    }

    public void setAdditional(int additional) {
        Additional = additional;
    }

    public String getAdminPwd() {
        return AdminPwd;
    }

    public void setAdminPwd(String adminPwd) {
        AdminPwd = adminPwd;
    }

    public String getAdminToKen() {
        return AdminToKen;
    }

    public void setAdminToKen(String adminToKen) {
        AdminToKen = adminToKen;
    }

    public String getAdmMobile() {
        return AdmMobile;
    }

    public void setAdmMobile(String admMobile) {
        AdmMobile = admMobile;
    }

    public String getCloudClientId() {
        return CloudClientId;
    }

    public void setCloudClientId(String cloudClientId) {
        CloudClientId = cloudClientId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(int createUser) {
        CreateUser = createUser;
    }

    public String getGroupClass() {
        return GroupClass;
    }

    public void setGroupClass(String groupClass) {
        GroupClass = groupClass;
    }

    public int getIsCloud() {
        return IsCloud;
    }

    public void setIsCloud(int isCloud) {
        IsCloud = isCloud;
    }

    public String getIsMinApp() {
        return IsMinApp;
    }

    public void setIsMinApp(String isMinApp) {
        IsMinApp = isMinApp;
    }

    public String getLastLoginIp() {
        return LastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        LastLoginIp = lastLoginIp;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public long getRoleId() {
        return RoleId;
    }

    public void setRoleId(long roleId) {
        RoleId = roleId;
    }

    public String getStates() {
        return States;
    }

    public void setStates(String states) {
        States = states;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getWorkAddress() {
        return WorkAddress;
    }

    public void setWorkAddress(String workAddress) {
        WorkAddress = workAddress;
    }

    @Override
    public int getItemType() {
        return ADMIN_TYPE;
    }

    @Override
    public int hashCode() {
        // Hashes the text of the Id only, as equals compares Id only. A null Id
        // becomes the text "null".
        return String.valueOf(getId()).hashCode();
    }

    /**
     * Two admins are equal when their Ids are equal, whatever their other fields hold. The
     * instanceof test runs first, so null and objects of other classes give false. The identity
     * test then short-cuts a comparison of an object with itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdminEntity)) {       // 判断obj是否是AdminEntity类
            return false;
        }
        if (obj == this) {
            return true;
        }
        AdminEntity admin = (AdminEntity) obj;
        // Long.equals returns false when the other Id is null. A null Id on this object throws
        // NullPointerException here instead. Equal Ids produce equal text and therefore equal
        // hashCode values, which keeps the two methods consistent.
        return getId().equals(admin.getId());

    }

}
