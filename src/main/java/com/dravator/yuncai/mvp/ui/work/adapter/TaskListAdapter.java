/*
 * Binds each TaskListItem into a task row with its icon, a "key：form id" label, a remark, overtime
 * text and a deadline tinted by the overtime flag. The row shows either a completes/assigns
 * progress text or a checkbox, depending on the shared showSelectBtn flag. The checkbox is ticked
 * only on the row whose id equals selectedTaskId. Both fields are set together by
 * showSelectBtn(boolean, long), which rebinds every visible row.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;

public class TaskListAdapter extends BaseQuickAdapter<TaskListItem, BaseViewHolder> {
    /**
     * Id of the ticked row. It is compared with each item's id on every bind and holds 0 until
     * showSelectBtn sets it.
     */
    private long selectedTaskId = 0;
    private boolean showSelectBtn = false;

    public TaskListAdapter() {
        super(R.layout.layout_item_task_list);
    }

    /**
     * A change of mode or selection needs a full rebind, because convert reads both fields for
     * every row instead of tracking one changed position.
     */
    public void showSelectBtn(boolean showSelectBtn, long taskId) {
        this.showSelectBtn = showSelectBtn;
        this.selectedTaskId = taskId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListItem item) {

        helper.getLayoutPosition();

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTypeAndId = helper.getView(R.id.tv_type_and_id);
        TextView tvProgress = helper.getView(R.id.tv_progress);
        CheckBox cbSelectState = helper.getView(R.id.cb_select_state);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        TextView tvOverTime = helper.getView(R.id.tv_over_time);
        TextView tvDeadLine = helper.getView(R.id.tv_dead_line);

        ImageLoader.with(mContext).load(item.getTaskIcon()).into(ivIcon);

        // With task key "A" and form id 12 the label becomes "A：12", using a full-width colon. An
        // empty or null key shows the form id alone.
        StringBuilder typeIdSb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTaskKey())) {
            typeIdSb.append(item.getTaskKey());
            typeIdSb.append("：");
            typeIdSb.append(item.getFormId());
        } else {
            typeIdSb.append(item.getFormId());
        }
        tvTypeAndId.setText(typeIdSb.toString());

        // Both branches set both views' visibility, because a recycled row keeps whatever its
        // previous bind left.
        if (showSelectBtn) {
            tvProgress.setVisibility(View.GONE);
            cbSelectState.setVisibility(View.VISIBLE);
        } else {
            cbSelectState.setVisibility(View.GONE);
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText(String.format(mContext.getString(R.string.task_list_item_progress), String.valueOf(item.getCompletes()), String.valueOf(item.getAssigns())));
        }

        tvRemark.setText(item.getRemark());

        // Only the exact value 1 selects the warning colour; any other value uses the normal
        // colour.
        if (item.getIsOverTime() == 1) {
            tvDeadLine.setTextColor(mContext.getResources().getColor(R.color.warn));
        } else {
            tvDeadLine.setTextColor(mContext.getResources().getColor(R.color.main_btn_clickable));
        }
        tvOverTime.setText(item.getOverTime());
        tvDeadLine.setText(String.format(mContext.getString(R.string.task_dead_time_container), item.getDeadline()));

        // The tick is set on every bind, whether on or off, so a recycled checkbox never keeps a
        // tick from another item.
        if (selectedTaskId == item.getId()) {
            cbSelectState.setChecked(true);
        } else {
            cbSelectState.setChecked(false);
        }
    }
}
