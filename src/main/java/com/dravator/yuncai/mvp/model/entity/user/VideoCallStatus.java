package com.dravator.yuncai.mvp.model.entity.user;

/**
 * Declaration order fixes ordinal(); inserting a constant shifts every one after it.
 */
public enum VideoCallStatus {

    /**
     * 呼叫中
     */
    CALL_ING, //主叫 -呼叫中
    ANSWER_ING, //被叫 - 应答中
    Call_ON, //开始通话
    Call_Off, //正常通话结束
    Call_Error//通话异常结束
}
