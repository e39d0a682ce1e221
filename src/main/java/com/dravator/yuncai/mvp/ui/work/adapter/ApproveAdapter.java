/*
 * Binds each ApprovalEntity into an approve_item_layout row with its title, a shortened author
 * name plus issue time, its content title, and either the editors or the team lead. Which of the
 * last two is shown depends on approvalType. convert reads it on every bind, so a change through
 * setApprovalType reaches only rows bound after it.
 */
package com.dravator.yuncai.mvp.ui.work.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.ApprovalEntity;

public class ApproveAdapter extends BaseQuickAdapter<ApprovalEntity, BaseViewHolder> {
    private int approvalType;
    /**
     * A trimmed name at or above this length is cut to its first four characters plus "...", so
     * "ABCDE" becomes "ABCD...".
     */
    public static final int AUTHOR_MAX_LENGTH = 5;//发起人姓名显示的最大的长度

    public ApproveAdapter() {
        super(R.layout.approve_item_layout);
    }

    public void setApprovalType(int approvalType) {
        this.approvalType = approvalType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalEntity item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvAuthorTime = helper.getView(R.id.tvAuthorTime);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvEditor = helper.getView(R.id.tvEditor);

        tvTitle.setText(item.getTitle());
        String author = item.getAuthors();
        if (!TextUtils.isEmpty(author)) {
            if (author.trim().length() >= AUTHOR_MAX_LENGTH) {
                author = author.trim().substring(0, AUTHOR_MAX_LENGTH - 1) + "...";
            }
        }
        tvAuthorTime.setText(author + " 创建于" + item.getIssueTime());

        tvContent.setText(item.getContentTitle());
        // Type 1 shows the editors; any other value, including the default 0, shows the team lead.
        if (approvalType == 1) {
            tvEditor.setText("编辑： " + item.getEditors());
        } else {
            //否则显示负责人
            tvEditor.setText("负责人： " + item.getTeamLead());
        }


    }
}
