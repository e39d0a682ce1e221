package com.dravator.yuncai.mvp.model.entity.clue.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseListParam;

/**
 * Page of the important clue list; the given number is the page to load.
 */
public class ImportantNewsParam extends BaseListParam {

    public ImportantNewsParam(Context context, int pageNo) {
        super(context);
        setPageNo(pageNo);
    }
}
