package com.dravator.yuncai.event;

/**
 * 刷新列表
 */
public class RefreshNewsListEvent {
}
