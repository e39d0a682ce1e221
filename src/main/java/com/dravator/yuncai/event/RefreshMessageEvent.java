package com.dravator.yuncai.event;

/**
 * 更新消息列表
 */
public class RefreshMessageEvent {
}
