package com.dravator.yuncai.event;

/**
 * 审批状态发生变化的事件
 */
public class RefreshApproveListEvent {
}
