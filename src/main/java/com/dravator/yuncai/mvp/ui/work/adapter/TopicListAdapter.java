/*
 * Binds each TopicListData into a topic row with the team lead's logo and name, the title, a
 * clue/task/result count line, and a completion bar with a matching percent text. The checked flag
 * controls the choose checkbox, and checkedTopicId decides which row shows as ticked. setChecked
 * changes both and rebinds every row, and getCheckedTopicId lets the host read the chosen id back.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.ui.tools.LogoUtil;

public class TopicListAdapter extends BaseQuickAdapter<TopicListData, BaseViewHolder> {

    private boolean checked = false;

    /**
     * Id matched against each item on every bind; it holds 0 until setChecked provides one.
     */
    private long checkedTopicId = 0;

    public TopicListAdapter() {
        super(R.layout.layout_item_topic_list);
    }

    public void setChecked(boolean checked, long checkedTopicId) {
        this.checked = checked;
        this.checkedTopicId = checkedTopicId;
        notifyDataSetChanged();
    }

    public long getCheckedTopicId() {
        return checkedTopicId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListData item) {

        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvHead = helper.getView(R.id.tv_head);
        LogoUtil.setLogo(mContext, item.getTeamLeadAvatar(), item.getTeamLeadName(),tvHead, ivHead);

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvProgress = helper.getView(R.id.tv_progress);
        ProgressBar progress = helper.getView(R.id.progress);
        CheckBox cbChooseState = helper.getView(R.id.cb_choose_state);

        tvName.setText(item.getTeamLeadName());
        tvTitle.setText(item.getTitle());
        tvNum.setText(String.format(mContext.getString(R.string.topic_list_item_relate_data), item.getClueNum(), item.getTaskNum(), item.getResultsNum()));
        // The rate is scaled and truncated toward zero, so 0.456 gives 45, and that same integer
        // drives both the bar and the text.
        int percent = (int) (item.getCompletionRate() * 100);
        progress.setProgress(percent);
        tvProgress.setText(String.format(mContext.getString(R.string.topic_list_item_progress), percent));

        // With selection off, the checkbox is hidden and the title's end margin is set to
        // UiUtils.dip2px(mContext, 20) on the LayoutParams object the title already holds. With
        // selection on, neither is touched here.
        if (!checked) {
            cbChooseState.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            params.setMarginEnd(UiUtils.dip2px(mContext, 20));
        }

        // The tick state is set on every bind, so a recycled checkbox shows only the current
        // item's state.
        if (checkedTopicId == item.getId()) {
            cbChooseState.setChecked(true);
        } else {
            cbChooseState.setChecked(false);
        }
    }
}
