/*
 * Binds HotReasonData into rows that show only the first line of each title.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.HotReasonData;

public class HotReasonAdapter extends BaseQuickAdapter<HotReasonData, BaseViewHolder> {

    public HotReasonAdapter() {
        super(R.layout.layout_item_close_hot_reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotReasonData item) {
        // split drops trailing empty strings, so a title made only of line breaks, such as "\n\n",
        // gives an empty array and the whole title is shown.
        String[] title = item.getTitle().split("\n");
        if (title.length > 0) {
            helper.setText(R.id.text, title[0]);
        } else {
            helper.setText(R.id.text, item.getTitle());
        }

    }
}
