/*
 * Opens the detail screen for a tapped work message. The message type picks a route path, and the
 * message's object id goes into a Bundle handed to PageSkip.startActivity; type 8 also adds the
 * template. A null argument, a negative type or id, or any type other than 16, 8 or 4 makes the
 * call do nothing. MessageWorkFragment calls it after marking the message read.
 */
package com.dravator.yuncai.mvp.ui.message;

import android.content.Context;
import android.os.Bundle;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;

/**
 * 消息跳转
 */
public class MessageSkip {

    public static void skip(Context context, MessageData messageData) {
        // A negative type or object id counts as unroutable, so the method returns before building
        // any Bundle.
        if (context == null || messageData == null || messageData.getMessageType() < 0 || messageData.getObjId() < 0) {
            return;
        }
        switch (messageData.getMessageType()) {
            case 16: {
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_TOPIC_ID", messageData.getObjId());
                PageSkip.startActivity(context, "/work/TopicDetailActivity", bundle);
                break;
            }
            case 8: {
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_NEWS_ID", messageData.getObjId());
                // Only the type 8 route receives the template string next to the id.
                bundle.putString("KEY_NEWS_TEMPLATE", messageData.getTemplate());
                PageSkip.startActivity(context, "/work/ApproveNewsActivity", bundle);
                break;
            }
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_TASK_ID", messageData.getObjId());
                PageSkip.startActivity(context, "/work/TaskDetailActivity", bundle);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds a SimpleNews that carries only the message's template and object id.
     */
    private static SimpleNews getSimpleNews(MessageData messageData) {
        SimpleNews simpleNews = new SimpleNews();
        simpleNews.setTemplate(messageData.getTemplate());
        simpleNews.setId(messageData.getObjId());
        return simpleNews;
    }
}
