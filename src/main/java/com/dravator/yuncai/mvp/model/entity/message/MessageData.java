/*
 * Represents one entry in a message list that a multi-type adapter can display. getItemType
 * returns MessageType, so the message type chooses the row layout. The isFirst flag is not paired
 * with any other field and defaults to false until a caller sets it. Template has only a getter,
 * so no code here assigns it.
 */
package com.dravator.yuncai.mvp.model.entity.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageData implements MultiItemEntity {
    private String Template;

    public String getTemplate() {
        return Template;
    }

    /**
     * Starts as false; only setFirst changes it, and nothing in this class derives it from the
     * other fields.
     */
    private boolean isFirst = false;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    private String Title;

    private long PushId;
    private long ObjId;
    private int ObjType;
    private String PushContent;
    private String PushTime;
    private String ContentTitle;
    private String DeadLine;
    private String ReleaseName;
    private int MessageType;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public long getPushId() {
        return PushId;
    }

    public void setPushId(long pushId) {
        PushId = pushId;
    }

    public long getObjId() {
        return ObjId;
    }

    public void setObjId(long objId) {
        ObjId = objId;
    }

    public int getObjType() {
        return ObjType;
    }

    public void setObjType(int objType) {
        ObjType = objType;
    }

    public String getPushContent() {
        return PushContent;
    }

    public void setPushContent(String pushContent) {
        PushContent = pushContent;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public String getContentTitle() {
        return ContentTitle;
    }

    public void setContentTitle(String contentTitle) {
        ContentTitle = contentTitle;
    }

    public String getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(String deadLine) {
        DeadLine = deadLine;
    }

    public String getReleaseName() {
        return ReleaseName;
    }

    public void setReleaseName(String releaseName) {
        ReleaseName = releaseName;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    /**
     * Any int stored in MessageType, including 0 when never set, is passed to the adapter as the
     * view type.
     */
    @Override
    public int getItemType() {
        return getMessageType();
    }
}
