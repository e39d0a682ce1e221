/*
 * Plain data holder for the details of a pushed message, with one getter and setter per field and
 * no logic or checks. Identifiers that can grow large (Id, CreateUser, ObjId, PushToUser) are
 * long, while AppId, ProjectId and the status and type codes are int.
 */
package com.dravator.yuncai.mvp.model.entity.message;

public class PushMessageDetailData {
    private long Id;
    private int AppId;
    private int ProjectId;
    private String PushContent;
    private String PushTitle;
    private int PushStates;
    private String ClientId;
    private int ClientType;
    /**
     * CreateTime and UpdateTime are kept as Strings; nothing here parses, formats or validates
     * them.
     */
    private String CreateTime;
    private long CreateUser;
    /**
     * IsSystem is an int code, not a boolean, and any value given to the setter is stored
     * unchanged.
     */
    private int IsSystem;
    private int MessageType;
    private long ObjId;
    private long PushToUser;
    private String PushUrl;
    /**
     * States and PushStates are separate fields; no code here keeps them consistent with each
     * other.
     */
    private int States;
    private String UpdateTime;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public String getPushContent() {
        return PushContent;
    }

    public void setPushContent(String pushContent) {
        PushContent = pushContent;
    }

    public String getPushTitle() {
        return PushTitle;
    }

    public void setPushTitle(String pushTitle) {
        PushTitle = pushTitle;
    }

    public int getPushStates() {
        return PushStates;
    }

    public void setPushStates(int pushStates) {
        PushStates = pushStates;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public long getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(long createUser) {
        CreateUser = createUser;
    }

    public int getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(int isSystem) {
        IsSystem = isSystem;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public long getObjId() {
        return ObjId;
    }

    public void setObjId(long objId) {
        ObjId = objId;
    }

    public long getPushToUser() {
        return PushToUser;
    }

    public void setPushToUser(long pushToUser) {
        PushToUser = pushToUser;
    }

    public String getPushUrl() {
        return PushUrl;
    }

    public void setPushUrl(String pushUrl) {
        PushUrl = pushUrl;
    }

    public int getStates() {
        return States;
    }

    public void setStates(int states) {
        States = states;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
