/*
 * Holds one push payload decoded from JSON and reports fixed answers to the base push item's
 * display questions. ObjType picks the behaviour: value 4 marks a message-detail push, 8 a call
 * hang-up, and other values lead to opening the home screen in PushService. Title and Content are
 * what the base push handling shows; Id, ChannelId, ChannelKey and UserId carry through for later
 * screens.
 */
package com.dravator.yuncai.mvp.ui.push;

import com.dravator.xinhuasdk.push.BasePushItem;

/**
 * @des 推送实体类
 */
public class PushItem extends BasePushItem {

    // 登录通知
    public static final int PUSH_TYPE_LOGIN = 2;
    // 视频通话
    public static final int PUSH_TYPE_VIDEO_CALL = 1;
    // 视频通话挂断
    public static final int PUSH_TYPE_VIDEO_OFF = 8;
    // 消息详情推送
    public static final int PUSH_TYPE_NEWS_MESSAGE = 4;
    //消息ID
    public static final String KEY_PUSH_ID = "Id";
    /**
     * These key strings equal the field names below, so they match both the JSON keys and any map
     * keyed the same way.
     */
    public static final String KEY_PUSH_OBJTYPE = "ObjType";
    public static final String KEY_PUSH_CHANNELID = "ChannelId";
    public static final String KEY_PUSH_USER_ID = "UserId";

    /**
     * Fields keep capitalised names because Gson maps JSON keys to field names by default;
     * renaming them would silently leave the values unset.
     */
    private String Content;
    private String Title;

    private long Id;
    private int ObjType;
    private String ChannelId;
    private String ChannelKey;
    private long UserId;

    @Override
    public String getTitle() {
        return this.Title;
    }

    @Override
    public String getContent() {
        return this.Content;
    }

    /**
     * 是否消息详情推送
     */
    @Override
    public boolean isNewsNotification() {
        // Only ObjType 4 counts; for example a payload with ObjType 8 returns false here and is
        // handled as a hang-up instead.
        return ObjType == PUSH_TYPE_NEWS_MESSAGE;
    }

    @Override
    public boolean isMulti() {
        // This item and the four overrides after it return constants, so the base handling never
        // treats it as multi-item, pictured or dialog-worthy, and always sees news type 0.
        return false;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getNewsType() {
        return 0;
    }

    @Override
    public boolean isShowGetuiDialog() {
        return false;
    }

    @Override
    public boolean isShowBigPictrue() {
        return false;
    }


    public void setContent(String content) {
        Content = content;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getObjType() {
        return ObjType;
    }

    public void setObjType(int objType) {
        ObjType = objType;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getChannelKey() {
        return ChannelKey;
    }

    public void setChannelKey(String channelKey) {
        ChannelKey = channelKey;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

}
