/*
 * Reuses the task-closing parameters unchanged for topics, passing context, id and reason straight
 * to CloseTaskParam.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

public class CloseTopicParam extends CloseTaskParam {
    public CloseTopicParam(Context context, long id, String reason) {
        super(context, id, reason);
    }
}
