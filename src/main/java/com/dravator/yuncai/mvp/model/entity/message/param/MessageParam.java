package com.dravator.yuncai.mvp.model.entity.message.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseListParam;

/**
 * Page of the push message list: messageType 0 for all, else 1 system, 2 action, 4 task, 8 news,
 * 16 topic; the page number comes from BaseListParam.
 */
public class MessageParam extends BaseListParam {
    private int messageType;

    public MessageParam(Context context) {
        super(context);
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
