/*
 * Contents of one push message; GetuiIntentService reads the title and content for its dialog and
 * notification. Being Serializable lets an item travel as an Intent extra to the activity that is
 * opened.
 */
package com.dravator.xinhuasdk.push;

import java.io.Serializable;

/**
 * 推送消息的内容; 可序列化, 随 Intent 传给首页
 */
public abstract class BasePushItem implements Serializable {

    public abstract String getTitle();

    public abstract String getContent();

    /**
     * 是否为需要通知栏提示的消息
     */
    public abstract boolean isNewsNotification();

    public abstract boolean isMulti();

    public abstract String getImageUrl();

    public abstract int getNewsType();

    /**
     * 是否在当前页面弹框提示
     */
    public abstract boolean isShowGetuiDialog();

    public abstract boolean isShowBigPictrue();
}
