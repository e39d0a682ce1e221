package com.dravator.yuncai.event;

/**
 * 重新加载话题详情
 */
public class ReloadTopicDetailInfo {
}
