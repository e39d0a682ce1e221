/*
 * Binds each task history entry to a timeline row. A row has an avatar or name logo, an optional
 * name and time block, the operation message, optional remarks, and a dashed connector to the next
 * row. How the row looks depends on the entry's fields and on its position among all items.
 */
package com.dravator.yuncai.mvp.ui.widget.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.TaskHistoryListData;
import com.dravator.yuncai.mvp.ui.tools.LogoUtil;
import com.dravator.yuncai.mvp.ui.widget.DashView;

public class HistoryListAdapter extends BaseQuickAdapter<TaskHistoryListData, BaseViewHolder> {

    public HistoryListAdapter() {
        super(R.layout.layout_item_history_list);
    }

    /**
     * Bottom gap of 20dp in pixels under the state text, used when the name-and-time block is
     * hidden.
     */
    private int dashMinHeight = DensityUtil.dp2px(20F);
    @Override
    protected void convert(BaseViewHolder helper, TaskHistoryListData item) {
        int currentPosition = helper.getLayoutPosition();
        TextView tv_state = helper.getView(R.id.tv_state);

        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_head = helper.getView(R.id.tv_head);

        LogoUtil.setLogo(mContext,item.getAvatar(),item.getName(),tv_head,iv_head);

        FrameLayout fl_name_container = helper.getView(R.id.fl_name_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_state.getLayoutParams();
        // The block shows if either the name or the operate time is present. When both are empty,
        // it is hidden and the state text gets a 20dp bottom margin. Both branches set the margin
        // because rows are recycled and would otherwise keep the previous row's value.
        if (!TextUtils.isEmpty(item.getName()) || !TextUtils.isEmpty(item.getOperateTime())) {
            fl_name_container.setVisibility(View.VISIBLE);
            TextView tv_name = helper.getView(R.id.tv_name);
            if (TextUtils.isEmpty(item.getName())) {
                tv_name.setVisibility(View.GONE);
            } else {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(item.getName());
            }
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(item.getOperateTime());
            params.bottomMargin = 0;
        } else {
            fl_name_container.setVisibility(View.GONE);
            params.bottomMargin = dashMinHeight;
        }
        tv_state.setLayoutParams(params);
        tv_state.setText(item.getOperateMessage());
        TextView tv_remark = helper.getView(R.id.tv_remark);
        if (TextUtils.isEmpty(item.getOperateRemarks())) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(item.getOperateRemarks());
        }
        DashView mDashView = helper.getView(R.id.dash_line);
        // The dashed line links a row to the one below, so it is hidden on the last row; with one
        // item, that row is also the last. INVISIBLE instead of GONE keeps its space in the
        // layout.
        if (this.getItemCount() == 1) {
            mDashView.setVisibility(View.INVISIBLE);
        } else {
            if (currentPosition == this.getItemCount() - 1) {
                mDashView.setVisibility(View.INVISIBLE);
            } else {
                mDashView.setVisibility(View.VISIBLE);
            }
        }
    }
}
