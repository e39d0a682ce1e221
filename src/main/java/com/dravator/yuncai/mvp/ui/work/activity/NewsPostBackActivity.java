/*
 * Routes to a screen that reuses its parent's close flow with the news close type and, when
 * recreated, restores modilarId and states from the saved bundle before the parent's initBundle
 * runs.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/work/NewsPostBackActivity")
public class NewsPostBackActivity extends TaskCloseActivity {

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

    }


    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // Set before the super call, so the news close type is already in place whenever that call
        // runs.
        mCloseType = CLOSE_TYPE_NEWS;
        if (null != savedInstanceState) {
            modilarId = savedInstanceState.getLong("modilarId");
            // Falls back to 8 when the saved bundle has no "states" entry, while a missing
            // modilarId reads as 0.
            states = savedInstanceState.getInt("states",8);
        }
        return super.initBundle(savedInstanceState);
    }

}
