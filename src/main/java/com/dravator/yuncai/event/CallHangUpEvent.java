package com.dravator.yuncai.event;

/**
 * 挂断通话
 */
public class CallHangUpEvent {
}
