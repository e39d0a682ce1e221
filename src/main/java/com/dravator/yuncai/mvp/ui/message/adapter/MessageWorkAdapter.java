/*
 * Multi-type adapter for work messages. getItemType selects the layout: -1 is a day header that
 * shows only the push time, 16 and 8 share the work row, and 4 uses the task row, which also shows
 * a deadline. Work rows show an unread dot looked up by push id, a short time, and the
 * constructor's workTitle prefixed to the content title. isFirst hides a row's divider under a
 * header.
 */
package com.dravator.yuncai.mvp.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;

/**
 * 消息状态
 */
public class MessageWorkAdapter extends BaseMultiItemQuickAdapter<MessageData, BaseViewHolder> {

    private String workTitle;

    public MessageWorkAdapter(String workTitle) {
        // Starts with no list; MessageWorkFragment supplies rows later through replaceData or
        // addData.
        super(null);
        this.workTitle = workTitle;
        addItemType(-1, R.layout.layout_item_message_time);
        addItemType(16, R.layout.layout_item_message_work);
        addItemType(8, R.layout.layout_item_message_work);
        addItemType(4, R.layout.layout_item_message_work_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData item) {
        // A type with no case here is left unbound.
        switch (item.getItemType()) {
            case -1:
                bindTime(helper, item);
                break;
            case 16:
            case 8:
                bindTopicAndNews(helper, item);
                break;
            case 4:
                bindTask(helper, item);
                break;
        }
    }

    //绑定任务
    private void bindTask(BaseViewHolder helper, MessageData item) {
        bindSameView(helper, item);
        TextView tvMessageDeadTime = helper.getView(R.id.tv_message_dead_time);
        tvMessageDeadTime.setText(item.getDeadLine());
    }

    //绑定选题与选稿
    private void bindTopicAndNews(BaseViewHolder helper, MessageData item) {
        bindSameView(helper, item);
    }

    //绑定时间
    private void bindTime(BaseViewHolder helper, MessageData item) {
        TextView tvMessageTime = helper.getView(R.id.tv_message_time);
        tvMessageTime.setText(item.getPushTime());
    }

    //绑定相同内容
    private void bindSameView(BaseViewHolder helper, MessageData item) {
        TextView tvMessageName = helper.getView(R.id.tv_message_name);
        TextView tvMessageTitle = helper.getView(R.id.tv_message_title);
        TextView tvMessageTime = helper.getView(R.id.tv_message_time);
        TextView tvMessageContent = helper.getView(R.id.tv_message_content);
        View flMessageDivider = helper.getView(R.id.fl_message_divider);
        View vMessageReadFlag = helper.getView(R.id.v_message_read_flag);
        // Read state is fetched on every bind, so after YUtils.setReadedMessage and
        // notifyItemChanged the dot disappears.
        boolean isRealed = YUtils.hasReadedMessage(mContext, item.getPushId());
        if (isRealed) {
            // INVISIBLE keeps the dot's space, so read and unread rows stay aligned.
            vMessageReadFlag.setVisibility(View.INVISIBLE);
        } else {
            vMessageReadFlag.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getReleaseName())) {
            tvMessageName.setVisibility(View.GONE);
        } else {
            tvMessageName.setVisibility(View.VISIBLE);
            tvMessageName.setText(item.getReleaseName());
        }
        tvMessageTitle.setText(item.getPushContent());
        String pushTime = item.getPushTime();
        // A 16-character value such as "yyyy-MM-dd HH:mm" is cut to characters 11 to 16, giving
        // "HH:mm", because the day already appears in the header row. Values of any other length,
        // or empty ones, are shown unchanged.
        tvMessageTime.setText(TextUtils.isEmpty(pushTime) || pushTime.length() != 16 ? pushTime : pushTime.substring(11, 16));
        // workTitle is prefixed, so each type 8 or 16 row reads as that label followed by the
        // content title; for type 4 the fragment passes an empty prefix.
        tvMessageContent.setText(workTitle + item.getContentTitle());
        // The fragment marks the first row after each inserted header, so no divider sits directly
        // under a header.
        if (item.isFirst()) {
            flMessageDivider.setVisibility(View.GONE);
        } else {
            flMessageDivider.setVisibility(View.VISIBLE);
        }
    }
}
