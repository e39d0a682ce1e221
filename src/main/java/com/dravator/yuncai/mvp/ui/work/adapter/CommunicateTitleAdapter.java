/*
 * Shows a chain of titles. The first item is plain, with 20dp start and 5dp end padding; every
 * later item is prefixed with ">  " and gets 1dp start and 10dp end padding.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;

public class CommunicateTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommunicateTitleAdapter() {
        super(R.layout.communicate_item_title_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvCompany = helper.getView(R.id.tvCompany);
        tvCompany.setText(item);
        if (helper.getLayoutPosition() == 0) {
            tvCompany.setPaddingRelative(UiUtils.dip2px(mContext, 20), 0, UiUtils.dip2px(mContext, 5), 0);

        } else {
            // Replaces the plain text set above for every position after the first.
            tvCompany.setText(">  " + item);
            tvCompany.setPaddingRelative(UiUtils.dip2px(mContext, 1), 0, UiUtils.dip2px(mContext, 10), 0);
        }
    }
}
